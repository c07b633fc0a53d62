package org.telegram.messenger.voip;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LayoutHelper;

/** Hands a file-locations answer to its call screen on the UI thread. */
public final class LocationsResultTask implements Runnable {

    public final TLRPC.TL_error error;
    public final LayoutHelper helper;
    public final TLObject response;
    public final TLRPC.FileLocation[] small;
    public final String name;
    public final TLRPC.FileLocation[] big;
    public final long callId;

    public LocationsResultTask(TLRPC.TL_error error, LayoutHelper helper, TLObject response, TLRPC.FileLocation[] small, String name, TLRPC.FileLocation[] big, long callId) {
        this.error = error;
        this.helper = helper;
        this.response = response;
        this.small = small;
        this.name = name;
        this.big = big;
        this.callId = callId;
    }

    /** On success the screen takes the two locations under the name; on error it keeps its own. */
    @Override
    public void run() {
        if (error == null) {
            helper.locationName = name;
            helper.smallLocations = small;
            helper.bigLocations = big;
        }
    }
}
