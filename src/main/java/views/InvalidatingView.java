package views;

/**
 * A view that can be redrawn.
 */
public interface InvalidatingView {
    void invalidate();
}
