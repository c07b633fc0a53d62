package actions;

/** The shown state of a toggle icon. */
public final class ToggleAnimator {
    public boolean shown;
    public boolean animated;

    public void set(boolean shown, boolean animated) {
        this.shown = shown;
        this.animated = animated;
    }
}
