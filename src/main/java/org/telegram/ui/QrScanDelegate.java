package org.telegram.ui;

/** Hears from the QR scanner popup. */
public interface QrScanDelegate {
    void onQrTextReceived(String text);

    void onDismiss();

    boolean isCancelable();

    void onClose();
}
