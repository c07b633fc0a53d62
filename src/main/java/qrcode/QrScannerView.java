package qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.view.View;

/**
 * The camera view that looks for QR codes and draws the corners of the one it found.
 */
public final class QrScannerView extends View {

    public final Listener listener;
    public boolean destroyed;
    public boolean paused;
    public boolean scanning = true;
    public boolean resultFound;
    public PointF[] resultPoints;

    public QrScannerView(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    /** Stops looking for codes. */
    public void stop() {
        scanning = false;
        paused = true;
    }

    /** Whether the camera may be used; asks for it when not. */
    public static boolean checkPermissions(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 34);
        return false;
    }

    public interface Listener {
        void onQrCodeFound(String text);
    }
}
