package app.dispatch2;

/**
 * A callback screen for a controller request.
 */
public final class u1_2 extends app.dispatch.ReplyTarget {
}
