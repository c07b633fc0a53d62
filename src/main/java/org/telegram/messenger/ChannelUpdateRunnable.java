package org.telegram.messenger;

import org.telegram.tgnet.tl.TL_update;

public final class ChannelUpdateRunnable implements Runnable {
    public final int mode;
    public final AccountController owner;
    public final TL_update.TL_updateNewChannelMessage update;

    public ChannelUpdateRunnable(AccountController accountController, TL_update.TL_updateNewChannelMessage updateNewChannelMessage, int i) {
        this.mode = i;
        this.owner = accountController;
        this.update = updateNewChannelMessage;
    }

    @Override
    public final void run() {
        // Both modes make the same call, so mode does not change behaviour.
        switch (this.mode) {
            case 0:
                MessagesController messagesController = this.owner.getMessagesController();
                TL_update.TL_updateNewChannelMessage updateNewChannelMessage = this.update;
                // The channel id comes from the message's peer, so the update must carry a message
                // with a non-null peer_id.
                messagesController.processChannelUpdate(updateNewChannelMessage.pts, updateNewChannelMessage.pts_count, updateNewChannelMessage.message.peer_id.channel_id);
                break;
            default:
                MessagesController messagesController2 = this.owner.getMessagesController();
                TL_update.TL_updateNewChannelMessage updateNewChannelMessage2 = this.update;
                messagesController2.processChannelUpdate(updateNewChannelMessage2.pts, updateNewChannelMessage2.pts_count, updateNewChannelMessage2.message.peer_id.channel_id);
                break;
        }
    }
}
