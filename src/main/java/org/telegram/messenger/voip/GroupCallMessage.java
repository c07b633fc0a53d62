package org.telegram.messenger.voip;

/**
 * A message sent in a group call; sendState is 0 sent, 1 delayed, 2 failed.
 */
public final class GroupCallMessage {

    public int sendState;

    public boolean isSendDelayed() {
        return sendState == 1;
    }

    public boolean isSendError() {
        return sendState == 2;
    }
}
