package org.telegram.messenger;

/** Folds values into a request hash; the same values in the same order give the same hash. */
public final class HashUtils {

    public static long mixHash(long hash, long value) {
        return hash * 31 + value;
    }

    private static final java.util.HashMap<Integer, HashUtils> senders = new java.util.HashMap<>();
    public int account;
    /** Voice messages queued for sending, in order. */
    public final java.util.ArrayList<AudioInfo> outbox = new java.util.ArrayList<>();

    /** The per-account sender. */
    public static synchronized HashUtils forAccount(int account) {
        HashUtils sender = senders.get(account);
        if (sender == null) {
            sender = new HashUtils();
            sender.account = account;
            senders.put(account, sender);
        }
        return sender;
    }

    /** Queues the recorded audio for the dialog (and thread). */
    public void submit(long dialogId, Object thread, AudioInfo audio) {
        outbox.add(audio);
    }
}
