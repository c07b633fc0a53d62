package org.telegram.messenger;

/**
 * A group call being left.
 */
public final class LeavingGroupCall extends app.dispatch.ReplyTarget {
}
