package org.telegram.ui.Components;

import org.telegram.tgnet.TLRPC;

/** One item of a chat list: the chat it opens. */
public final class ChatItem {
    public TLRPC.Chat chat;
}
