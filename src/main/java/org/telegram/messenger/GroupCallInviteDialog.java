package org.telegram.messenger;

/**
 * The invite dialog of a group call.
 */
public final class GroupCallInviteDialog {
}
