package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Dialog ids: a user's id, minus a chat's or channel's id; folders and secret chats take ids in
 * two reserved ranges above every user id.
 */
public final class DialogExclusions {

    public static final long FOLDER_BASE = 1L << 61;
    public static final long SECRET_BASE = 1L << 62;

    public static long getPeerDialogId(TLRPC.Peer peer) {
        if (peer.user_id != 0) {
            return peer.user_id;
        }
        return -(peer.chat_id != 0 ? peer.chat_id : peer.channel_id);
    }

    /** A secret chat's dialog. */
    public static boolean isProtected(long dialogId) {
        return dialogId >= SECRET_BASE;
    }

    /** A folder's dialog. */
    public static boolean isReserved(long dialogId) {
        return dialogId >= FOLDER_BASE && dialogId < SECRET_BASE;
    }

    /** The user's first name, or for a negative id the chat's title, when known; else "". */
    public static CharSequence getDialogTitle(long dialogId) {
        if (dialogId < 0) {
            TLRPC.Chat chat = MessagesController.getInstance(AccountUserStore.selectedAccount).chats.get(-dialogId);
            return chat == null || chat.title == null ? "" : chat.title;
        }
        TLRPC.User user = MessagesController.getInstance(AccountUserStore.selectedAccount).users.get(dialogId);
        return user == null || user.first_name == null ? "" : user.first_name;
    }
}
