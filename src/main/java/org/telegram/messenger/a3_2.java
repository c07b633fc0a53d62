package org.telegram.messenger;

/**
 * A group call being left.
 */
public final class a3_2 extends app.dispatch.ReplyTarget {
}
