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

    /** The platform insets these were read from, or null. */
    public android.view.WindowInsets impl;

    /** Reads the system bars' edges from platform insets. */
    public WindowInsetsData(android.view.WindowInsets impl) {
        this(edges(impl.getInsets(android.view.WindowInsets.Type.systemBars())));
        this.impl = impl;
    }

    private static EdgeInsets edges(android.graphics.Insets insets) {
        return new EdgeInsets(insets.left, insets.top, insets.right, insets.bottom);
    }
}
