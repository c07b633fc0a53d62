package app.channels;

import java.util.ArrayList;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * The sheet that offers to free public links when the account reached its limit.
 */
public final class PublicLinksLimitSheet {
    public int currentAccount;
    public boolean dismissed;
    /** The channels that hold a public link, as the server last listed them. */
    public final ArrayList<TLRPC.Chat> chats = new ArrayList<>();

    public void dismiss() {
        dismissed = true;
    }

    /** Asks the server for the channels that hold a public link; the reply replaces chats. */
    public void loadChannels() {
        ConnectionsManager.getInstance(currentAccount).sendRequest(new TLRPC.TL_channels_getAdminedPublicChannels(), new LimitSheetRequestCallback(this, 0));
    }
}
