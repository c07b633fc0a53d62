package chats;

import org.telegram.tgnet.TLRPC;

/**
 * Gets a chat once it is loaded.
 */
public interface ChatCallback {
    void onChatLoaded(TLRPC.Chat chat);
}
