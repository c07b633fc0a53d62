package org.telegram.messenger;

/**
 * Secret (MLS) chats' message state.
 */
public final class MessageSyncManager {

    /** The prefix of the text the server holds for a secret-chat message: its ciphertext. */
    public static final String CIPHERTEXT_PREFIX = "mls:";

    /** Whether the text is the server's stand-in for the words, not the words. */
    public static boolean isPlaceholderText(String text) {
        return text != null && text.startsWith(CIPHERTEXT_PREFIX);
    }
}
