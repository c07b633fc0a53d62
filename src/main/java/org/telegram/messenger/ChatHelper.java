package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;

/**
 * Chat kinds.
 */
public final class ChatHelper {

    /** A chat with a public username. */
    public static boolean isPublic(TLRPC.Chat chat) {
        return !TextUtils.isEmpty(chat.username);
    }

    public static boolean isChannel(TLRPC.Chat chat) {
        return chat.broadcast;
    }
}
