package org.telegram.messenger;

/** A dialog picked for a home-screen widget. */
public final class WidgetPeer {

    public final long dialogId;

    public WidgetPeer(long dialogId) {
        this.dialogId = dialogId;
    }
}
