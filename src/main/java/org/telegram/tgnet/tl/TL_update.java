/*
 * Three update types the server pushes, each a plain TLRPC.Update holding its fields: one saved
 * dialog pinned or unpinned, the order of pinned saved dialogs, and a new channel message with its
 * pts values.
 */
package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * Updates the server pushes about saved dialogs and channel messages.
 */
public class TL_update {

    public static class TL_updateSavedDialogPinned extends TLRPC.Update {
        public boolean pinned;
        public TLRPC.DialogPeer peer;
    }

    public static class TL_updatePinnedSavedDialogs extends TLRPC.Update {
        public ArrayList<TLRPC.DialogPeer> order = new ArrayList<>();
    }

    public static class TL_updateNewChannelMessage extends TLRPC.Update {
        public TLRPC.Message message;
        public int pts;
        public int pts_count;
    }
}
