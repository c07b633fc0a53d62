package app.dispatch2;

/**
 * The quick-reply sender.
 */
public final class QuickReplySender extends app.dispatch.ReplyTarget {
}
