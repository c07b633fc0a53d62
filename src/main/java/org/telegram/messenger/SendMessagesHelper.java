package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * One account's sending of messages. A request to a secret chat is first checked for content that
 * would go beside the ciphertext; such a message is refused. A message whose request the server
 * refuses is marked failed and SEND_FAILED is posted with its id.
 */
public final class SendMessagesHelper extends BaseController {

    private static final SparseArray<SendMessagesHelper> instances = new SparseArray<>();

    /** Requests out to the server, by message id; cancelSend forgets one. */
    public final HashMap<Integer, TLObject> sending = new HashMap<>();
    /** Messages handed over to be sent, waiting for their files to go up. */
    public final ArrayList<SendParams> sendQueue = new ArrayList<>();

    private SendMessagesHelper(int account) {
        super(account);
    }

    public static SendMessagesHelper getInstance(int account) {
        synchronized (instances) {
            SendMessagesHelper helper = instances.get(account);
            if (helper == null) {
                helper = new SendMessagesHelper(account);
                instances.put(account, helper);
            }
            return helper;
        }
    }

    public void sendRequest(TLObject req, MessageObject msg, Object fromUser, PendingUpload upload, boolean check, Object parent,
                            Object sendOpts, Object replyOpts, Object scheduleOpts) {
        ArrayList<MessageObject> messages = new ArrayList<>();
        messages.add(msg);
        send(req, messages, upload != null ? upload.dialogId : MessageObject.getDialogId(msg.message));
    }

    public void sendMultiMedia(TLRPC.TL_messages_sendMultiMedia req, ArrayList messages, ArrayList fromUsers, ArrayList sendOpts,
                               Object parent, Object scheduleOpts) {
        send(req, (ArrayList<MessageObject>) messages, MessageObject.getDialogId(((MessageObject) messages.get(0)).message));
    }

    private void send(TLObject req, ArrayList<MessageObject> messages, long dialogId) {
        SecretAlbumSender secret = SecretAlbumSender.getInstance(currentAccount);
        String clearPart = secret.findClearPart(dialogId, req);
        if (clearPart != null) {
            for (MessageObject message : messages) {
                secret.rejectMessage(message, clearPart);
            }
            return;
        }
        synchronized (sending) {
            for (MessageObject message : messages) {
                sending.put(message.getId(), req);
            }
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            for (MessageObject message : messages) {
                synchronized (sending) {
                    if (sending.remove(message.getId()) == null) {
                        continue;
                    }
                }
                message.message.send_state = error == null ? 0 : 2;
                if (error != null) {
                    getNotificationCenter().postNotificationName(NotificationCenter.SEND_FAILED, message.getId());
                }
            }
        });
    }

    /** The answer to this message's request, when it comes, is no longer applied. */
    public void cancelSend(int messageId) {
        synchronized (sending) {
            sending.remove(messageId);
        }
    }

    public void sendMessage(SendParams params) {
        synchronized (sendQueue) {
            sendQueue.add(params);
        }
    }
}
