package org.telegram.messenger;

/**
 * A group call being left.
 */
public final class GroupCallExit extends app.dispatch.ReplyTarget {
}
