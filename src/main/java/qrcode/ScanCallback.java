package qrcode;

/**
 * Gets the scanner's decoded frames.
 */
public final class ScanCallback {

    public final Object scannerView;

    public ScanCallback(Object scannerView) {
        this.scannerView = scannerView;
    }
}
