package org.telegram.ui;

import org.telegram.tgnet.TLRPC;

/**
 * The screen that picks a location or a venue.
 */
public final class LocationActivity {
    public TLRPC.TL_messageMediaVenue selectedVenue;
}
