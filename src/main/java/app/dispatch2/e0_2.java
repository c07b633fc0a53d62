package app.dispatch2;

/**
 * The business chat-link editor.
 */
public final class e0_2 extends app.dispatch.ReplyTarget {
}
