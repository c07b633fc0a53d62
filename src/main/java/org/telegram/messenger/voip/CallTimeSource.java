/*
 * Reports zero as the call duration for any state passed in.
 */
package org.telegram.messenger.voip;

public abstract class CallTimeSource {
    public static long getCallDuration(VoIPServiceState voipServiceState) {
        return 0;
    }
}
