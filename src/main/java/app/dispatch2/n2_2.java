package app.dispatch2;

/**
 * The quick-reply sender.
 */
public final class n2_2 extends app.dispatch.ReplyTarget {
}
