package scanner;

/** Hears from a scan view. */
public interface ScanListener {
    void showToast(String text);

    void removeScanView(ScanView scanView);
}
