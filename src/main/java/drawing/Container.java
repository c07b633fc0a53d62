package drawing;

/** Holds the active child of a drawing. */
public final class Container {
    public Component child;
}
