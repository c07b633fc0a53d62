package app.dispatch;

/**
 * A language pack offered for Stars.
 */
public final class b0_2 {
}
