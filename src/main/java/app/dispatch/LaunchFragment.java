package app.dispatch;

/**
 * The launch fragment an action was started from.
 */
public final class LaunchFragment {
}
