package views;

/**
 * A drawable that can be redrawn.
 */
public interface InvalidatableDrawable {
    void invalidateSelf();
}
