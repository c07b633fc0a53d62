package org.telegram.messenger;

import android.util.SparseArray;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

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

    /** Attempts after the first one before a retry gives up. */
    public static final int MAX_RETRIES = 3;

    private static final SparseArray<MessageSyncManager> instances = new SparseArray<>();

    public final int account;
    /** Each chat's changes waiting for their commit, oldest first. */
    public final HashMap<Long, ArrayList<AbstractDerivation>> pending = new HashMap<>();
    public final HashMap<AbstractDerivation, Runnable> onDone = new HashMap<>();

    private MessageSyncManager(int account) {
        this.account = account;
    }

    public static MessageSyncManager forAccount(int account) {
        synchronized (instances) {
            MessageSyncManager manager = instances.get(account);
            if (manager == null) {
                manager = new MessageSyncManager(account);
                instances.put(account, manager);
            }
            return manager;
        }
    }

    /** The member reference of an id, as the MLS library takes it: 8 bytes, big-endian. */
    public static Object toEntry(long id) {
        return ByteBuffer.allocate(8).putLong(id).array();
    }

    public synchronized void enqueue(AbstractDerivation change, Runnable done) {
        pending.computeIfAbsent(change.sequence, k -> new ArrayList<>()).add(change);
        onDone.put(change, done);
    }

    /** The change is committed: it leaves its chat's queue. */
    public synchronized void onCommitDone(AbstractDerivation change) {
        ArrayList<AbstractDerivation> changes = pending.get(change.sequence);
        if (changes != null) {
            changes.remove(change);
        }
        onDone.remove(change);
    }

    /** The server did not take the chat's oldest change: it is dropped without its done task. */
    public synchronized void onCommitFailed(long chatId) {
        ArrayList<AbstractDerivation> changes = pending.get(chatId);
        if (changes != null && !changes.isEmpty()) {
            onDone.remove(changes.remove(0));
        }
    }

    /** Tries the message's removal again after 2^count seconds, at most MAX_RETRIES times. */
    public void scheduleRetry(long dialogId, int count, long messageId) {
        if (count > MAX_RETRIES) {
            AppLog.debug("mls: gave up on message " + messageId + " in " + dialogId);
            return;
        }
        Utilities.globalQueue.postRunnable(new RetryRunnable(this, dialogId, messageId, count, 0), 1000L << count);
    }
}
