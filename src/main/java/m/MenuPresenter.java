package m;

/** A menu presenter; isOverflowShowing() tells whether its overflow menu is showing. */
public final class MenuPresenter {
    public boolean overflowShowing;

    public boolean isOverflowShowing() {
        return overflowShowing;
    }
}
