package qrcode;

import android.widget.Toast;

import app.twobytes.android.R;

/**
 * Callbacks of the QR code screen selected by kind; kind 1 tells that the image was saved.
 */
public final class QrCodeCallback implements Runnable {

    public final QrCodeActivity activity;
    public final int kind;

    public QrCodeCallback(QrCodeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Toast.makeText(activity.getParentActivity(), R.string.PhotoSavedHint, Toast.LENGTH_SHORT).show();
        }
    }
}
