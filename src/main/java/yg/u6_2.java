package yg;

/**
 * A group-call screen that asks the server for the stream URL.
 */
public final class u6_2 extends app.dispatch.ReplyTarget {
}
