package app.dispatch;

/**
 * A view's state: the one asked for and the one shown.
 */
public final class ViewState {

    public int requested;
    public int applied;
}
