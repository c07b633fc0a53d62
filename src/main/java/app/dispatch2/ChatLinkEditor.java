package app.dispatch2;

/**
 * The business chat-link editor.
 */
public final class ChatLinkEditor extends app.dispatch.ReplyTarget {
}
