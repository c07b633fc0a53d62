/*
 * Hands a new channel message update to the messages controller by passing the update's pts, its
 * pts_count and the channel id from the message's peer to processChannelUpdate. The mode value is
 * stored, but both switch branches make the same call.
 */
package org.telegram.messenger;

import org.telegram.tgnet.tl.TL_update;

public final class ChannelUpdateRunnable implements Runnable {
    public final int mode;
    public final AccountController owner;
    public final TL_update.TL_updateNewChannelMessage update;

    public ChannelUpdateRunnable(AccountController accountController, TL_update.TL_updateNewChannelMessage updateNewChannelMessage, int mode) {
        this.mode = mode;
        this.owner = accountController;
        this.update = updateNewChannelMessage;
    }

    @Override
    public final void run() {
        // Reads update.message.peer_id, so the update must carry a message that has a peer.
        switch (this.mode) {
            case 0:
                this.owner.getMessagesController().processChannelUpdate(this.update.pts, this.update.pts_count, this.update.message.peer_id.channel_id);
                break;
            default:
                this.owner.getMessagesController().processChannelUpdate(this.update.pts, this.update.pts_count, this.update.message.peer_id.channel_id);
                break;
        }
    }
}
