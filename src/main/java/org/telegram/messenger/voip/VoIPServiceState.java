package org.telegram.messenger.voip;

/** What a call screen reads of a call. */
public interface VoIPServiceState {

    default long getCallDuration() {
        return CallTimeSource.getCallDuration(this);
    }
}
