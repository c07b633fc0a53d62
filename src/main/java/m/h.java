package m;

/** A menu presenter; g() tells whether its overflow menu is showing. */
public final class h {
    public boolean overflowShowing;

    public boolean g() {
        return overflowShowing;
    }
}
