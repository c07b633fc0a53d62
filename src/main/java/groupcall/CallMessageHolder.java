package groupcall;

import android.content.Context;

import org.telegram.messenger.voip.GroupCallMessage;

/**
 * A group-call message row with its delay and error badges.
 */
public final class CallMessageHolder {

    public GroupCallMessage currentMessage;
    public final StatusIndicator delayIndicator;
    public final StatusIndicator errorIndicator;

    public CallMessageHolder(Context context) {
        delayIndicator = new StatusIndicator(context);
        errorIndicator = new StatusIndicator(context);
    }
}
