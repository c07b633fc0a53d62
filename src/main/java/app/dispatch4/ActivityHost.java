package app.dispatch4;

/**
 * The per-account host of the screens that a star-gift payment returns to.
 */
public final class ActivityHost {
}
