package insets;

import geometry.EdgeInsets;

/** A window's insets: the system bars' edges. */
public final class WindowInsetsData {
    /** Returned when a listener has used all insets. */
    public static final WindowInsetsData CONSUMED = new WindowInsetsData(new EdgeInsets(0, 0, 0, 0));

    public final EdgeInsets systemBars;

    public WindowInsetsData(EdgeInsets systemBars) {
        this.systemBars = systemBars;
    }
}
