package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/**
 * Gets the location picked in LocationActivity.
 */
public interface LocationActivityDelegate {
    void updateLocation(TLRPC.MessageMedia media, int period, boolean notify, int scheduleDate, long payStars);
}
