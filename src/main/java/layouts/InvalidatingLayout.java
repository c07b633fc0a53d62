package layouts;

/**
 * A layout that can be redrawn.
 */
public interface InvalidatingLayout {
    void invalidate();
}
