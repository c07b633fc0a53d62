package org.telegram.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import camera.CameraPreview;

/** Opens the app's popups over an activity. */
public final class PopupHelper {

    /**
     * Shows a popup of the given type (3: QR scanner, which reads the camera's frames with ZXing and
     * hands the first decoded text to the delegate); closing it tells the delegate onDismiss().
     */
    public static Dialog open(Activity activity, int type, QrScanDelegate delegate) {
        Dialog popup = new Dialog(activity);
        CameraPreview.FrameListener scanner = frame -> {
            String text = decodeQr(frame);
            if (text != null) {
                activity.runOnUiThread(() -> delegate.onQrTextReceived(text));
            }
        };
        popup.setOnDismissListener(dialog -> {
            CameraPreview.close(scanner);
            delegate.onDismiss();
        });
        if (type == 3) {
            popup.setContentView(new android.view.SurfaceView(activity));
            CameraPreview.open(scanner);
        }
        popup.show();
        return popup;
    }

    /** The text of the QR code in the picture, or null when it holds none. */
    public static String decodeQr(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
