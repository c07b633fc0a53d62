/*
 * run() asks the sync manager for the ciphertext of the request's text. If it gets one, it
 * rewrites the request in place and sends it on the sender's account. The same callback then
 * receives the server's answer, or the local error when no ciphertext came back.
 */
package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/**
 * Sends a text to a secret chat once the chat can encrypt: the text and its entities go as
 * ciphertext. With no ciphertext to be had the callback gets an error and nothing is sent.
 */
public final class QueueSendTask implements Runnable {

    public final SecretAlbumSender sender;
    public final MessageSyncManager sync;
    public final long dialogId;
    public final String key;
    public final ArrayList players;
    public final MlsKeyLogInfo sendOpts;
    public final Object replyOpts;
    public final int replyType;
    public final TLRPC.TL_messages_sendMessage request;
    public final long fromUser;
    public final SendMessageRequestDelegate callback;

    public QueueSendTask(SecretAlbumSender sender, MessageSyncManager sync, long dialogId, String key, ArrayList players,
                         MlsKeyLogInfo sendOpts, Object replyOpts, int replyType, TLRPC.TL_messages_sendMessage request,
                         long fromUser, SendMessageRequestDelegate callback) {
        this.sender = sender;
        this.sync = sync;
        this.dialogId = dialogId;
        this.key = key;
        this.players = players;
        this.sendOpts = sendOpts;
        this.replyOpts = replyOpts;
        this.replyType = replyType;
        this.request = request;
        this.fromUser = fromUser;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The reply options go along with the text and entities; a null result means the chat
        // cannot encrypt yet.
        String text = sync.describeMedia(dialogId, request.message, request.entities, replyOpts, null, null);
        if (text == null) {
            // The callback runs on this thread, and the request is left unchanged and unsent.
            callback.run(null, new TLRPC.TL_error(400, "MLS_NOT_READY"));
            return;
        }
        request.message = text;
        // The entities now travel inside the ciphertext, so the request carries an empty list and
        // flag bit 8 is cleared with them.
        request.entities = new ArrayList<>();
        request.flags &= ~8;
        ConnectionsManager.getInstance(sender.currentAccount).sendRequest(request, callback);
    }
}
