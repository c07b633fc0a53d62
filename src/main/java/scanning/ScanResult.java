package scanning;

/**
 * A decoded code: its text and the corner points where it was found.
 */
public final class ScanResult {

    public final Object text;
    public final Object points;

    public ScanResult(Object text, Object points) {
        this.text = text;
        this.points = points;
    }
}
