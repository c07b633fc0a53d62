package org.telegram.messenger;

/** Folds values into a request hash; the same values in the same order give the same hash. */
public final class HashUtils {

    public static long mixHash(long hash, long value) {
        return hash * 31 + value;
    }

    private static final java.util.HashMap<Integer, HashUtils> senders = new java.util.HashMap<>();
    public int account;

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

    /**
     * Sends the recorded audio to the dialog (and thread) as a voice message: an Ogg document with
     * its voice attribute and length in seconds, uploaded and then sent.
     */
    public void submit(long dialogId, Object thread, AudioInfo audio) {
        org.telegram.tgnet.TLRPC.TL_document document = new org.telegram.tgnet.TLRPC.TL_document();
        document.mime_type = "audio/ogg";
        document.size = new java.io.File(audio.path).length();
        document.file_reference = new byte[0];
        org.telegram.tgnet.TLRPC.TL_documentAttributeAudio voice = new org.telegram.tgnet.TLRPC.TL_documentAttributeAudio();
        voice.voice = true;
        voice.duration = audio.duration / 1000.0;
        document.attributes.add(voice);
        SendMessagesHelper.getInstance(account).sendMessage(SendParams.forDocument(document, null, audio.path, dialogId, null, thread,
                null, null, null, null, true, 0, 0, 0, null, null, false));
    }
}
