/*
 * Builds and sends one account's outgoing messages. sendMessage builds a local message and a
 * sendMedia request. With no file it calls send at once; with a file it stores the message and
 * uploadFile sends it in parts, optionally encrypted, before the finished request goes through
 * sendRequest into send. send checks with SecretAlbumSender, records each message in sending,
 * sends, and in the callback clears the record, sets the send state, posts failures and tells
 * SendParams callbacks. The sending map is shared with cancelSend and with network callbacks, so
 * every access to it locks on the map.
 */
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

    /**
     * One helper per account number. getInstance locks this map so two threads asking for the same
     * account get the same helper.
     */
    private static final SparseArray<SendMessagesHelper> instances = new SparseArray<>();

    /** Requests out to the server, by message id; cancelSend forgets one. */
    public final HashMap<Integer, TLObject> sending = new HashMap<>();

    /**
     * Private, so getInstance is the only way to obtain a helper.
     */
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

    /**
     * Wraps one message for send. The dialog comes from the upload when there is one, otherwise
     * from the message. fromUser, check, parent, replyOpts and scheduleOpts are not read.
     */
    public void sendRequest(TLObject req, MessageObject msg, Object fromUser, PendingUpload upload, boolean check, Object parent,
                            Object sendOpts, Object replyOpts, Object scheduleOpts) {
        ArrayList<MessageObject> messages = new ArrayList<>();
        messages.add(msg);
        send(req, messages, upload != null ? upload.dialogId : MessageObject.getDialogId(msg.message), java.util.Collections.singletonList(sendOpts));
    }

    /**
     * The dialog id is taken from the first message, so an empty list throws
     * IndexOutOfBoundsException. The raw lists are cast unchecked.
     */
    public void sendMultiMedia(TLRPC.TL_messages_sendMultiMedia req, ArrayList messages, ArrayList fromUsers, ArrayList sendOpts,
                               Object parent, Object scheduleOpts) {
        send(req, (ArrayList<MessageObject>) messages, MessageObject.getDialogId(((MessageObject) messages.get(0)).message), sendOpts);
    }

    /** Sends the request for the messages; once the server accepts it, each SendParams among sendOpts with a callback is told. */
    private void send(TLObject req, ArrayList<MessageObject> messages, long dialogId, java.util.List<?> sendOpts) {
        SecretAlbumSender secret = SecretAlbumSender.getInstance(currentAccount);
        // A non-null part means the request has content that would travel unencrypted to a secret
        // chat. Each message is rejected with it, and nothing is sent or recorded in sending.
        String clearPart = secret.findClearPart(dialogId, req);
        if (clearPart != null) {
            for (MessageObject message : messages) {
                secret.rejectMessage(message, clearPart);
            }
            return;
        }
        // Recorded before the request goes out, so the callback finds each id unless cancelSend
        // removed it first.
        synchronized (sending) {
            for (MessageObject message : messages) {
                sending.put(message.getId(), req);
            }
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            for (MessageObject message : messages) {
                synchronized (sending) {
                    // A missing record means cancelSend ran: that message's state is left alone
                    // and no failure is posted.
                    if (sending.remove(message.getId()) == null) {
                        continue;
                    }
                }
                // Replaces the 1 set in sendMessage: 0 once the server accepts the request, 2 once
                // it refuses it.
                message.message.send_state = error == null ? 0 : 2;
                if (error != null) {
                    getNotificationCenter().postNotificationName(NotificationCenter.SEND_FAILED, message.getId());
                }
            }
            // These callbacks depend only on error, not on whether any message was still recorded.
            if (error == null) {
                for (Object opts : sendOpts) {
                    // sendRequest wraps its single options object in a list that may hold null;
                    // the instanceof test skips it along with any non-SendParams entry.
                    if (opts instanceof SendParams && ((SendParams) opts).callback != null) {
                        ((SendParams) opts).callback.onSent((SendParams) opts);
                    }
                }
            }
        });
    }

    /** The answer to this message's request, when it comes, is no longer applied. */
    public void cancelSend(int messageId) {
        // Locked because network callbacks read the same map from another thread.
        synchronized (sending) {
            sending.remove(messageId);
        }
    }

    /**
     * Builds the outgoing message from the params and sends it as a sendMedia request: a contact
     * or location by reference at once; a local file first goes up part by part (encrypted for a
     * secret chat, whose SecretAlbumSender then rewrites the request and sends it).
     */
    public void sendMessage(SendParams params) {
        TLRPC.TL_message message = new TLRPC.TL_message();
        // nextInt gives 0 to 2147483645, so the id is always negative, from -1 down to
        // -2147483646.
        message.id = -1 - Utilities.random.nextInt(Integer.MAX_VALUE - 1);
        message.random_id = Utilities.random.nextLong();
        message.out = true;
        message.send_state = 1;
        message.date = ConnectionsManager.getInstance(currentAccount).getCurrentTime();
        // The sign of peer picks the kind. Example: peer 42 gives a user peer with user_id 42 and
        // chat_id 0; peer -42 gives a chat peer with chat_id 42 and user_id 0; peer 0 gives a chat
        // peer with both ids 0.
        message.peer_id = params.peer > 0 ? new TLRPC.TL_peerUser() : new TLRPC.TL_peerChat();
        message.peer_id.user_id = Math.max(params.peer, 0);
        message.peer_id.chat_id = Math.max(-params.peer, 0);
        message.message = params.caption != null ? params.caption : "";
        // Entities, with flag bit 0x80, are attached only when the list is non-empty; otherwise
        // the message keeps its own list.
        if (params.entities != null && !params.entities.isEmpty()) {
            message.entities = params.entities;
            message.flags |= 0x80;
        }
        TLRPC.TL_messages_sendMedia req = new TLRPC.TL_messages_sendMedia();
        // Checked in order: contact, then media, then photo, then document, so only the first
        // non-null content is used.
        if (params.user != null) {
            TLRPC.TL_inputMediaContact contact = new TLRPC.TL_inputMediaContact();
            contact.phone_number = params.user.phone;
            contact.first_name = params.user.first_name;
            contact.last_name = params.user.last_name;
            // The vcard is the text of the user's first restriction reason, or empty when there is
            // none.
            contact.vcard = params.user.restriction_reason.isEmpty() ? "" : params.user.restriction_reason.get(0).text;
            req.media = contact;
            message.media = new TLRPC.TL_messageMediaContact();
            message.media.phone_number = contact.phone_number;
            message.media.first_name = contact.first_name;
            message.media.last_name = contact.last_name;
            message.media.vcard = contact.vcard;
            message.media.user_id = params.user.id;
        } else if (params.media != null) {
            TLRPC.TL_inputMediaGeoPoint geo = new TLRPC.TL_inputMediaGeoPoint();
            // params.media must be a TL_messageMediaGeo; any other kind throws ClassCastException
            // here.
            geo.lat = ((TLRPC.TL_messageMediaGeo) params.media).lat;
            geo._long = ((TLRPC.TL_messageMediaGeo) params.media)._long;
            req.media = geo;
            message.media = params.media;
        } else if (params.photo != null) {
            // The photo and document branches leave req.media unset; uploadFile fills it in once
            // the file is on the server.
            message.media = new TLRPC.TL_messageMediaPhoto();
            message.media.photo = params.photo;
        } else {
            message.media = new TLRPC.TL_messageMediaDocument();
            message.media.document = params.document;
        }
        message.flags |= 512;
        message.attachPath = params.path;
        if (params.forwardInfo != null) {
            message.fwd_from = new TLRPC.TL_messageFwdHeader();
            // forwardInfo fills the forward header the way peer fills peer_id: the sign of time
            // picks a user or a chat, text becomes from_name and kind becomes the date.
            message.fwd_from.from_id = params.forwardInfo.time > 0 ? new TLRPC.TL_peerUser() : new TLRPC.TL_peerChat();
            message.fwd_from.from_id.user_id = Math.max(params.forwardInfo.time, 0);
            message.fwd_from.from_id.chat_id = Math.max(-params.forwardInfo.time, 0);
            message.fwd_from.from_name = params.forwardInfo.text;
            message.fwd_from.date = params.forwardInfo.kind;
            message.flags |= 4;
        }
        req.peer = getMessagesController().getInputPeer(params.peer);
        req.random_id = message.random_id;
        req.message = message.message;
        // A new list, so the request's entities are not the same list object as the message's.
        req.entities = new ArrayList<>(message.entities);
        req.silent = !params.notify;
        // The narrowing loses nothing for SendParams built by its factories, which take
        // scheduleDate as an int.
        req.schedule_date = (int) params.scheduleDate;
        MessageObject messageObject = new MessageObject(currentAccount, message, false, false);
        // With no path the content is sent by reference (a contact or location), so the request
        // goes out at once.
        if (params.path == null) {
            send(req, new ArrayList<>(java.util.Collections.singletonList(messageObject)), params.peer, java.util.Collections.singletonList(params));
            return;
        }
        // Kept in the store, where the sender's clear caption and media are written back once the file is up.
        getMessagesStorage().saveMessage(1, message);
        PendingUpload upload = new PendingUpload(currentAccount);
        upload.request = req;
        upload.message = messageObject;
        upload.dialogId = params.peer;
        upload.type = params.photo != null ? 1 : 0;
        upload.sendOpts = params;
        // A photo passes a null document, which is what makes the finished request an uploaded
        // photo rather than a document.
        uploadFile(upload, params.path, params.photo != null ? null : params.document);
    }

    /**
     * 128 KiB per saveFilePart request.
     */
    private static final int PART_SIZE = 128 * 1024;

    /**
     * Sends the file to the server part by part (for a secret chat first encrypted with AES-256-CTR
     * under a fresh key), then hands it to SecretAlbumSender, or sends the request with the file.
     */
    private void uploadFile(PendingUpload upload, String path, TLRPC.Document document) {
        byte[] bytes = MediaUtils.readBytes(path);
        // An unreadable file fails the upload and sends nothing.
        if (bytes == null) {
            upload.fail();
            return;
        }
        SecretAlbumSender secret = SecretAlbumSender.getInstance(currentAccount);
        boolean encrypted = secret.isEncryptedUpload(upload);
        // 32 key bytes select AES-256. The cipher uses only the first 16 of the 32 random iv bytes
        // as its counter block, but all 32 go on to onFileUploaded.
        byte[] key = new byte[32];
        byte[] iv = new byte[32];
        if (encrypted) {
            Utilities.random.nextBytes(key);
            Utilities.random.nextBytes(iv);
            try {
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CTR/NoPadding");
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                        new javax.crypto.spec.IvParameterSpec(iv, 0, 16));
                // CTR needs no padding, so the ciphertext length equals the file length, and
                // data.length below is the file size either way.
                bytes = cipher.doFinal(bytes);
            } catch (java.security.GeneralSecurityException e) {
                AppLog.logException(e);
                upload.fail();
                return;
            }
        }
        // One random id ties every part to the finished input file.
        long fileId = Utilities.random.nextLong();
        // The number of parts is rounded up, with at least one. Example: 300000 bytes gives
        // (300000 + 131071) / 131072 = 3 parts of 131072, 131072 and 37856 bytes; an empty file
        // gives one empty part.
        int parts = Math.max(1, (bytes.length + PART_SIZE - 1) / PART_SIZE);
        // bytes is reassigned above, so the lambda captures this effectively final copy.
        byte[] data = bytes;
        // Runs after the last part is accepted. An encrypted file goes to SecretAlbumSender with
        // its key, iv and size; otherwise the request gets an uploaded photo or document named
        // after the path's last segment.
        Runnable done = () -> {
            if (encrypted) {
                TLRPC.TL_inputEncryptedFileUploaded file = new TLRPC.TL_inputEncryptedFileUploaded();
                file.id = fileId;
                file.parts = parts;
                secret.onFileUploaded(upload, file, key, iv, data.length, path);
                return;
            }
            TLRPC.TL_inputFile file = new TLRPC.TL_inputFile();
            file.id = fileId;
            file.parts = parts;
            file.name = new java.io.File(path).getName();
            file.md5_checksum = "";
            TLRPC.InputMedia media = document == null ? new TLRPC.TL_inputMediaUploadedPhoto() : new TLRPC.TL_inputMediaUploadedDocument();
            media.file = file;
            if (document != null) {
                media.mime_type = document.mime_type;
                media.attributes.addAll(document.attributes);
            }
            ((TLRPC.TL_messages_sendMedia) upload.request).media = media;
            // The upload is passed along so send takes its dialog id and options from it.
            sendRequest(upload.request, upload.message, null, upload, true, null, upload.sendOpts, null, null);
        };
        savePart(upload, fileId, data, 0, parts, done);
    }

    /**
     * Sends one part at a time: the next part goes only after the server accepts this one, so
     * parts arrive in order, and the first error fails the whole upload and stops the chain.
     */
    private void savePart(PendingUpload upload, long fileId, byte[] data, int part, int parts, Runnable done) {
        TLRPC.TL_upload_saveFilePart req = new TLRPC.TL_upload_saveFilePart();
        req.file_id = fileId;
        req.file_part = part;
        // Example: part 2 of 3 in a 300000-byte file covers bytes 262144 to 300000.
        req.bytes = java.util.Arrays.copyOfRange(data, part * PART_SIZE, Math.min(data.length, (part + 1) * PART_SIZE));
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (error != null) {
                upload.fail();
            } else if (part + 1 < parts) {
                savePart(upload, fileId, data, part + 1, parts, done);
            } else {
                done.run();
            }
        });
    }
}
