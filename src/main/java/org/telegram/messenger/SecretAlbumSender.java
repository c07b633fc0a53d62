/*
 * Sends messages to secret (MLS) chats so that only a placeholder document and ciphertext reach
 * the server. isEncryptedUpload decides whether a file goes up encrypted. onFileUploaded then
 * rewrites the request around the uploaded file and its described media, and either sends it,
 * parks it in pendingSends until the chat can encrypt, or holds it as an album item. addToAlbum
 * records album items, and sendAlbum joins them into one request once isComplete allows.
 * dropMessage and the notification handler withdraw items that failed or were deleted.
 * forwardMedia sends forwards again from local bytes, and rejectMessage stops messages that would
 * leak.
 */
package org.telegram.messenger;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.telegram.messenger.AppLog;

import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.TLRPCMls;

// Sends the messages of secret (MLS) chats so that their content stays inside
// the ciphertext. A file goes up encrypted and is then sent as a plain document
// named "file", with its description in the encrypted text. The items of an
// album are held until the album is complete and then go as one request. A
// forward is sent again from the bytes on this device rather than copied by id,
// and is not sent at all when those bytes are missing.
public final class SecretAlbumSender extends BaseController implements NotificationObserver {

    // One per account.
    public static final SecretAlbumSender[] instances = new SecretAlbumSender[4];

    /**
     * Lazily creates one sender per account index with double-checked locking: the first read
     * skips the lock once an instance exists, and the second read inside the lock stops two
     * threads from both creating one. The index must be from 0 to 3, or the array access throws.
     */
    public static SecretAlbumSender getInstance(int account) {
        SecretAlbumSender result = instances[account];
        if (result == null) {
            synchronized (SecretAlbumSender.class) {
                result = instances[account];
                if (result == null) {
                    instances[account] = result = new SecretAlbumSender(account);
                }
            }
        }
        return result;
    }

    // Albums still being collected, by album id.
    public final HashMap<Long, Album> albums = new HashMap<>();

    public SecretAlbumSender(int account) {
        super(account);
        // The setup task runs later on the UI thread, not during construction, so the object is
        // already complete when it runs.
        AndroidUtilities.runOnUIThread(new SenderSetupTask(this, 0));
    }

    // True for the document a file becomes once it has gone up encrypted: a
    // "file" of type application/octet-stream whose text is ciphertext.
    public static boolean isEncryptedPlaceholder(TLRPC.InputMedia media, String text) {
        // A null media fails the instanceof test, so null gives false. The mime type, a filename
        // attribute of exactly "file", and placeholder-shaped text must all hold. For example, a
        // "photo.jpg" attribute or a plain caption makes it false.
        if (media instanceof TLRPC.TL_inputMediaUploadedDocument && "application/octet-stream".equals(media.mime_type)) {
            for (TLRPC.DocumentAttribute attribute : media.attributes) {
                if (attribute instanceof TLRPC.TL_documentAttributeFilename && "file".equals(attribute.file_name)) {
                    return MessageSyncManager.isPlaceholderText(text);
                }
            }
        }
        return false;
    }

    // Names the part of a request to a secret chat that would go beside the
    // ciphertext, or returns null when there is none.
    public String findClearPart(long dialogId, TLObject request) {
        // Outside secret chats, every request passes and null is returned.
        if (MessageSyncManager.forAccount(currentAccount).isSecretDialog(dialogId)) {
            // Only these request kinds are inspected; any other request type in a secret chat,
            // such as a plain text sendMessage, falls through to null.
            if (request instanceof TLRPC.TL_messages_sendInlineBotResult) {
                return "an inline bot's result";
            }
            if (request instanceof TLRPC.TL_messages_forwardMessages) {
                return "a copy the server makes by id";
            }
            if (request instanceof TLRPC.TL_messages_sendMedia) {
                TLRPC.TL_messages_sendMedia sendMedia = (TLRPC.TL_messages_sendMedia) request;
                // A sendMedia counts as clear unless its media and text have both been turned into
                // the encrypted placeholder by onFileUploaded. The returned label is the media's
                // simple class name, or "a message" when media is null.
                if (!isEncryptedPlaceholder(sendMedia.media, sendMedia.message)) {
                    return sendMedia.media == null ? "a message" : sendMedia.media.getClass().getSimpleName();
                }
            } else if (request instanceof TLRPC.TL_messages_sendMultiMedia) {
                // The first album entry that is not a placeholder decides the answer; later
                // entries are not checked.
                for (TLRPC.TL_inputSingleMedia single : ((TLRPC.TL_messages_sendMultiMedia) request).multi_media) {
                    if (!isEncryptedPlaceholder(single.media, single.message)) {
                        return single.media == null ? "a message" : single.media.getClass().getSimpleName();
                    }
                }
            }
        }
        return null;
    }

    // Hands the message to the sync manager, which runs the send task for this
    // chat.
    public void queueSend(long dialogId, int replyType, TLRPC.TL_messages_sendMessage request,
                          long fromUser, String key, ArrayList players,
                          MlsKeyLogInfo sendOpts,
                          SendMessageRequestDelegate callback) {
        // The task is handed to the sync manager's waitFor for this dialog, with the reply type,
        // request, sender and callback it needs to send once the chat's state allows.
        MessageSyncManager sync = MessageSyncManager.forAccount(currentAccount);
        sync.waitFor(dialogId, new QueueSendTask(this, sync, dialogId, key, players, sendOpts,
                null, replyType, request, fromUser, callback));
    }

    // Starts, highest message id first, every send that waits on this chat and
    // has not been started yet.
    public void runWaitingFor(long dialogId) {
        // Ids are gathered first and the actions run afterwards, so an action that changes
        // pendingSends does not disturb an iteration over the map.
        ArrayList<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, WaitingSend> entry : pendingSends.entrySet()) {
            if (entry.getValue().dialogId == dialogId && !entry.getValue().started) {
                ids.add(entry.getKey());
            }
        }
        // Highest id first: waiting ids 5, 9 and 7 run as 9, 7, 5.
        Collections.sort(ids, Collections.reverseOrder());
        if (!ids.isEmpty())
            AppLog.logWithSuffix(new StringBuilder("mls: ").append(ids.size()).append(" message(s) to ").append(dialogId), " try again");
        for (int id : ids) {
            WaitingSend waiting = pendingSends.get(id);
            // Marking the entry as started before running it means a second call to runWaitingFor
            // for the same dialog skips it, even though the entry stays in the map until
            // onFileUploaded or a deletion removes it.
            waiting.started = true;
            waiting.action.run();
        }
    }

    // Sends whose file has gone up but which wait until the chat can encrypt,
    // by message id.
    public final HashMap<Integer, WaitingSend> pendingSends = new HashMap<>();
    public final HashSet pendingIds = new HashSet<>();
    public final HashSet retryIds = new HashSet<>();

    // Decides whether a file goes up encrypted, which it does for a secret chat.
    // An upload without a request counts as encrypted.
    public boolean isEncryptedUpload(PendingUpload upload) {
        // An upload with no request returns true without touching upload.encrypted, and without
        // checking the chat.
        if (upload.request == null) {
            return true;
        }
        MessageSyncManager sync = MessageSyncManager.forAccount(currentAccount);
        // The decision is stored on the upload as a side effect, so later steps can read it.
        upload.encrypted = sync.isSecretDialog(upload.dialogId);
        if (upload.encrypted) {
            // The sync manager's state is loaded before dialogStates is read. The read is done
            // under the manager's lock because that map is shared with the manager itself.
            sync.ensureLoaded();
            boolean known;
            synchronized (sync) {
                known = sync.dialogStates.get(upload.dialogId) != null;
            }
            // A secret chat with no known state is queued with waitFor and a null task, which only
            // asks the manager to prepare the chat; the upload still goes ahead encrypted.
            if (!known)
                sync.waitFor(upload.dialogId, null);
        }
        AppLog.logWithSuffix(new StringBuilder("mls: a file of type ").append(upload.type).append(" for ").append(upload.dialogId).append(" goes up "),
                upload.encrypted ? "encrypted" : "in the clear");
        return upload.encrypted;
    }

    // After a file has gone up encrypted, the request is rewritten to carry it
    // as a plain "file" document, with its description in the encrypted text,
    // and then sent.
    public void onFileUploaded(PendingUpload upload, TLRPC.InputEncryptedFile inputFile, byte[] key,
                               byte[] iv, long fileSize, String fileName) {
        if (upload.message != null) {
            // A retried upload arrives here again, so its parked entry is removed first. If the
            // send must wait once more, a new entry is put back further down.
            pendingSends.remove(upload.message.getId());
        }

        TLRPC.InputFile uploadedFile = null;
        // Big uploads become an inputFileBig and small ones an inputFile with an empty checksum;
        // both are named "file". Any other encrypted file type leaves uploadedFile null, which
        // later makes the send fail.
        if (inputFile instanceof TLRPC.TL_inputEncryptedFileBigUploaded) {
            TLRPC.TL_inputFileBig file = new TLRPC.TL_inputFileBig();
            file.id = inputFile.id;
            file.parts = inputFile.parts;
            file.name = "file";
            uploadedFile = file;
        } else if (inputFile instanceof TLRPC.TL_inputEncryptedFileUploaded) {
            TLRPC.TL_inputFile file = new TLRPC.TL_inputFile();
            file.id = inputFile.id;
            file.parts = inputFile.parts;
            file.md5_checksum = "";
            file.name = "file";
            uploadedFile = file;
        }

        // kind: 0 file, 1 photo, 2 video, 3 voice, 4 round video, 5 animation
        TLRPCMls.TL_mls_media info = null;
        if (upload.message != null) {
            TLRPC.Message message = upload.message.message;
            // The media description needs the local message, the key, the iv and a positive size.
            // Without any of them info stays null and the send fails below.
            if (message != null && key != null && iv != null && fileSize > 0) {
                TLRPCMls.TL_mls_media result = new TLRPCMls.TL_mls_media();
                result.key = key;
                result.iv = iv;
                result.size = fileSize;
                result.kind = 0;
                result.mime = "application/octet-stream";
                result.name = "file";
                // The thumbnail starts as an empty array, so it is never null even when no preview
                // can be made.
                result.thumb = new byte[0];

                TLRPC.MessageMedia media = MessageObject.getMedia(message);
                if (media instanceof TLRPC.TL_messageMediaPhoto) {
                    TLRPC.Photo photo = media.photo;
                    result.kind = 1;
                    result.mime = "image/jpeg";
                    result.name = "photo.jpg";
                    TLRPC.PhotoSize best = null;
                    if (photo != null) {
                        // Asking for the size closest to Integer.MAX_VALUE picks the largest
                        // stored size, whose width and height are reported.
                        best = FileLoader.getClosestPhotoSize(photo.sizes,
                                Integer.MAX_VALUE, false, null, false);
                    }
                    if (best != null) {
                        result.width = best.w;
                        result.height = best.h;
                    }
                    // The bytes at fileName become the preview. When readBytes gives null, the
                    // empty thumbnail stays.
                    byte[] thumb = MediaUtils.readBytes(fileName);
                    if (thumb != null) {
                        result.thumb = thumb;
                    }
                    info = result;
                } else if (media instanceof TLRPC.TL_messageMediaDocument && media.document != null) {
                    TLRPC.Document document = media.document;
                    result.mime = document.mime_type != null ? document.mime_type : "application/octet-stream";
                    // The attributes are applied in list order, so later ones can override the
                    // kind. With [Animated, Video(round=false)] the kind goes 5, then 2; with
                    // [Video, ImageSize] it stays 2, because ImageSize only sets 1 while the kind
                    // is still 0.
                    for (TLRPC.DocumentAttribute attribute : document.attributes) {
                        if (attribute instanceof TLRPC.TL_documentAttributeFilename) {
                            result.name = attribute.file_name;
                        } else if (attribute instanceof TLRPC.TL_documentAttributeImageSize) {
                            result.width = attribute.w;
                            result.height = attribute.h;
                            if (result.kind == 0) {
                                result.kind = 1;
                            }
                        } else if (attribute instanceof TLRPC.TL_documentAttributeAnimated) {
                            result.kind = 5;
                        } else if (attribute instanceof TLRPC.TL_documentAttributeVideo) {
                            result.kind = attribute.round_message ? 4 : 2;
                            result.width = attribute.w;
                            result.height = attribute.h;
                            result.duration = (int) attribute.duration;
                        } else if (attribute instanceof TLRPC.TL_documentAttributeAudio) {
                            // An audio attribute that is not a voice note keeps the current kind
                            // but still sets the duration.
                            if (attribute.voice) {
                                result.kind = 3;
                            }
                            result.duration = (int) attribute.duration;
                        }
                    }
                    // Only videos, round videos and animations get a frame preview; other
                    // documents keep the empty thumbnail.
                    if (result.kind == 2
                            || result.kind == 4
                            || result.kind == 5) {
                        // The first frame of a video becomes its placeholder.
                        byte[] frame = null;
                        if (fileName != null && !fileName.isEmpty()) {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            File temp = null;
                            try {
                                retriever.setDataSource(fileName);
                                // Frame at time 0 snapped to the closest sync frame, so the first
                                // decodable frame is taken.
                                Bitmap bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                if (bitmap != null) {
                                    // The bitmap is written as JPEG at quality 80 to a temporary
                                    // cache file and read back as bytes; the bitmap is recycled as
                                    // soon as the file is written.
                                    temp = File.createTempFile("mls-frame", ".jpg",
                                            AppContextProvider.applicationContext.getCacheDir());
                                    try (FileOutputStream stream = new FileOutputStream(temp)) {
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                                    }
                                    bitmap.recycle();
                                    frame = MediaUtils.readBytes(temp.getAbsolutePath());
                                } else {
                                    MediaUtils.logError("the video gave no first frame: " + fileName);
                                }
                            } catch (Throwable error) {
                                MediaUtils.logError("the video's first frame could not be read: " + error.getMessage());
                            } finally {
                                // Release has its own catch so that a failure there cannot stop
                                // the temporary file from being deleted.
                                try {
                                    retriever.release();
                                } catch (Throwable ignore) {
                                }
                                if (temp != null) {
                                    temp.delete();
                                }
                            }
                        } else {
                            MediaUtils.logError("there is no video to read");
                        }
                        if (frame != null) {
                            result.thumb = frame;
                        }
                    }
                    info = result;
                }
            }
        }

        String replacement = null;
        ArrayList<TLRPC.MessageEntity> entities = null;
        if (upload.request instanceof TLRPC.TL_messages_sendMedia) {
            TLRPC.TL_messages_sendMedia request = (TLRPC.TL_messages_sendMedia) upload.request;
            // For a new message a null caption becomes the empty string.
            replacement = request.message != null ? request.message : "";
            entities = request.entities;
        } else if (upload.request instanceof TLRPC.TL_messages_editMessage) {
            TLRPC.TL_messages_editMessage request = (TLRPC.TL_messages_editMessage) upload.request;
            // For an edit the text comes from the request, then from the stored message, then
            // falls back to "" with no entities.
            if (request.message != null) {
                replacement = request.message;
                entities = request.entities;
            } else if (upload.message != null && upload.message.message.message != null) {
                replacement = upload.message.message.message;
                entities = upload.message.message.entities;
            } else {
                replacement = "";
            }
        } else {
            // Only sendMedia and editMessage can be rewritten; any other request is failed and
            // nothing is sent.
            AppLog.error("mls: a file went up encrypted for a request of another kind, so it is not sent");
            upload.fail();
            return;
        }
        String placeholder = null;
        if (uploadedFile != null && info != null) {
            // describeMedia builds the encrypted placeholder text from the caption, its entities,
            // the reply options and the media description. It is only called when both the
            // uploaded file and info exist.
            placeholder = MessageSyncManager.forAccount(currentAccount).describeMedia(upload.dialogId,
                    replacement, entities, upload.replyOpts, info, null);
        }
        if (placeholder == null) {
            // A null placeholder only leads to a wait for new sends, in a secret chat, with a
            // local message. The upload is released and parked in pendingSends under the message
            // id, and runWaitingFor later runs the retry task. Edits and every other case fail.
            if (uploadedFile != null && info != null && upload.message != null
                    && upload.request instanceof TLRPC.TL_messages_sendMedia
                    && MessageSyncManager.forAccount(currentAccount).isSecretDialog(upload.dialogId)) {
                int id = upload.message.getId();
                upload.release();
                pendingSends.put(id, new WaitingSend(
                        new RetryUploadTask(this, upload, inputFile, key, iv, fileSize, fileName),
                        upload.dialogId));
                AppLog.info("mls: message " + id + " to " + upload.dialogId + " waits until it can be encrypted, its file already up");
                return;
            }
            AppLog.error("mls: a file went up encrypted and could not be described, so it is not sent");
            upload.fail();
            return;
        }

        if (upload.request instanceof TLRPC.TL_messages_editMessage) {
            TLRPC.TL_messages_editMessage request = (TLRPC.TL_messages_editMessage) upload.request;
            TLRPC.TL_inputMediaUploadedDocument media = new TLRPC.TL_inputMediaUploadedDocument();
            media.file = uploadedFile;
            media.mime_type = "application/octet-stream";
            TLRPC.TL_documentAttributeFilename attribute = new TLRPC.TL_documentAttributeFilename();
            attribute.file_name = "file";
            media.attributes.add(attribute);
            request.media = media;
            request.message = placeholder;
            // The caption's entities were already passed to describeMedia, so the outer request
            // carries an empty list and they travel only inside the placeholder.
            request.entities = new ArrayList<>();
            request.flags = (request.flags | 0x4800) & ~8;
            if (upload.message != null) {
                // The stored message gets the readable caption, a copy of its entities and the
                // media description, while the server holds only the placeholder.
                MessageSyncManager.forAccount(currentAccount).updateCaption(
                        MessageObject.describe(upload.message.message), upload.message.getId(),
                        replacement,
                        entities == null ? null : new ArrayList<>(entities),
                        info);
            }
        } else {
            TLRPC.TL_messages_sendMedia request = (TLRPC.TL_messages_sendMedia) upload.request;
            TLRPC.TL_inputMediaUploadedDocument media = new TLRPC.TL_inputMediaUploadedDocument();
            media.file = uploadedFile;
            media.mime_type = "application/octet-stream";
            TLRPC.TL_documentAttributeFilename attribute = new TLRPC.TL_documentAttributeFilename();
            attribute.file_name = "file";
            media.attributes.add(attribute);
            request.media = media;
            request.message = placeholder;
            // This clears the same list object that was passed to describeMedia as entities, so
            // that call must come before this one.
            request.entities.clear();
            request.flags &= ~8;
            // A quoted reply loses its quote text, quote entities and offset, so no quoted text
            // goes out beside the placeholder.
            if (request.reply_to instanceof TLRPC.TL_inputReplyToMessage) {
                TLRPC.TL_inputReplyToMessage reply = (TLRPC.TL_inputReplyToMessage) request.reply_to;
                reply.quote_text = null;
                reply.quote_entities = null;
                reply.quote_offset = 0;
                reply.flags = reply.flags & ~0x1c;
            }
            if (upload.message != null) {
                // The local message, found by random id, keeps the readable caption and media
                // description.
                MessageSyncManager.forAccount(currentAccount).updateMessage(upload.message.message.random_id, replacement, info, null);
            }
        }
        // info is non-null here, because a placeholder is only built when info exists.
        AppLog.info("mls: sending " + fileSize + " encrypted bytes to " + upload.dialogId
                + " as " + info.name + ", placeholder " + (info.thumb == null ? 0 : info.thumb.length) + " bytes");

        Album album = null;
        if (upload.message != null) {
            // The album is found by the message's random id, not by the message id.
            for (Album candidate : albums.values()) {
                long randomId = upload.message.message.random_id;
                AlbumItem found = null;
                for (AlbumItem item : candidate.items) {
                    if (item.randomId == randomId) {
                        found = item;
                        break;
                    }
                }
                if (found != null) {
                    album = candidate;
                    break;
                }
            }
        }
        // Only new sends are held for an album; an edit that belongs to an album item is sent at
        // once below.
        if (album != null && upload.request instanceof TLRPC.TL_messages_sendMedia) {
            // An album item waits here until its album is complete.
            long randomId = upload.message.message.random_id;
            AlbumItem item = null;
            for (AlbumItem candidate : album.items) {
                if (candidate.randomId == randomId) {
                    item = candidate;
                    break;
                }
            }
            // Attaching the upload marks this item as uploaded. isComplete decides whether the
            // album can now go, and the album is taken out of albums before sending so it cannot
            // be sent twice.
            item.upload = upload;

            if (album.isComplete()) {
                albums.remove(album.albumId);
                sendAlbum(album);
            }
            return;
        }
        getSendMessagesHelper().sendRequest(upload.request, upload.message, upload.fromUser, upload, true, null, upload.sendOpts, null, upload.scheduleOpts);
    }

    // Sends the collected items of an album as one sendMultiMedia request.
    public void sendAlbum(Album album) {
        // An album left empty by dropMessage sends nothing.
        if (album.items.isEmpty()) {
            return;
        }
        // Every item must by now carry an upload whose request is a sendMedia. The first item's
        // request supplies the peer, reply, schedule, effect and the kept flag bits for the whole
        // album.
        PendingUpload first = album.items.get(0).upload;
        TLRPC.TL_messages_sendMedia front = (TLRPC.TL_messages_sendMedia) first.request;
        TLRPC.TL_messages_sendMultiMedia multiMedia = new TLRPC.TL_messages_sendMultiMedia();
        multiMedia.peer = front.peer;
        multiMedia.silent = front.silent;
        multiMedia.invert_media = front.invert_media;
        multiMedia.flags = front.flags & 0x60401;
        multiMedia.reply_to = front.reply_to;
        multiMedia.schedule_date = front.schedule_date;
        multiMedia.quick_reply_shortcut = front.quick_reply_shortcut;
        multiMedia.effect = front.effect;

        ArrayList messages = new ArrayList<>();
        ArrayList randoms = new ArrayList<>();
        ArrayList opts = new ArrayList<>();

        // The items keep their recorded order; each keeps its own random id, placeholder media and
        // placeholder text.
        for (AlbumItem item : album.items) {
            TLRPC.TL_messages_sendMedia request = (TLRPC.TL_messages_sendMedia) item.upload.request;
            TLRPC.TL_inputSingleMedia single = new TLRPC.TL_inputSingleMedia();
            single.random_id = request.random_id;
            single.media = request.media;
            single.message = request.message;
            multiMedia.multi_media.add(single);

            messages.add(item.upload.message);
            randoms.add(item.upload.fromUser);
            // The messages, senders and send options lists are parallel to multi_media, one entry
            // per item in the same order.
            opts.add(item.upload.sendOpts);
        }
        AppLog.info("mls: album " + album.albumId + " goes to " + album.dialogId
                + " as " + multiMedia.multi_media.size() + " encrypted item(s)");

        getSendMessagesHelper().sendMultiMedia(multiMedia, messages, randoms, opts, null, first.scheduleOpts);
        // The uploads are released only after the combined request has been handed over.
        for (AlbumItem item : album.items) {
            item.upload.release();
        }
    }

    // Withdraws one album item, in case a piece of it could not be sent.
    public void dropMessage(int messageId, String reason) {
        // Only the first matching item is removed, and then the method returns. A message id found
        // in no album is ignored.
        for (Album album : albums.values()) {
            for (int i = 0; i < album.items.size(); i++) {
                AlbumItem item = album.items.get(i);
                if (item.messageId != messageId) {
                    continue;
                }
                album.items.remove(i);
                AppLog.info("mls: message " + messageId + " of album " + album.albumId
                        + " " + reason + ", " + album.items.size() + " item(s) left");
                if (item.upload != null) {
                    // An item that never finished uploading has no upload to release.
                    item.upload.release();
                }
                // Dropping an item can leave an album that now counts as complete. In that case
                // the remaining items go out without the dropped one.
                if (album.isComplete()) {
                    albums.remove(album.albumId);
                    sendAlbum(album);
                }
                return;
            }
        }
    }

    // Drops album items whose send failed or whose message was deleted, and
    // forgets deleted messages that were waiting.
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Skips all work when nothing is collected or parked.
        if (albums.isEmpty() && pendingSends.isEmpty()) {
            return;
        }
        if (id == NotificationCenter.SEND_FAILED) {
            // For a failed send the first argument is the message id.
            dropMessage((int) args[0], "failed");
        } else if (id == NotificationCenter.MESSAGES_DELETED) {
            // The list of deleted ids is copied before the loop, so the loop does not read the
            // notification's own list while dropMessage runs.
            for (Integer messageId : new ArrayList<>((ArrayList<Integer>) args[0])) {
                dropMessage(messageId, "was cancelled");

                // A deleted message that was parked after its upload is forgotten, so
                // runWaitingFor will not send it later.
                if (pendingSends.remove(messageId) != null) {
                    AppLog.info("mls: message " + messageId + " was deleted while it waited");
                }
            }
        }
    }

    // A message part of which would go beside the ciphertext is not sent at
    // all: it is stored and marked as failed instead.
    public void rejectMessage(MessageObject messageObject, String reason) {
        AppLog.error("mls: " + reason + " to " + MessageObject.describe(messageObject.message)
                + " would go beside the ciphertext, so message " + messageObject.getId() + " is not sent");
        // Send state 2 is stored with the message so it stays marked as failed after a restart.
        // The failure notification is then posted and the send is cancelled.
        messageObject.message.send_state = 2;
        getMessagesStorage().saveMessage(messageObject.outgoing ? 1 : 0, messageObject.message);
        getNotificationCenter().postNotificationName(NotificationCenter.SEND_FAILED, new Object[]{messageObject.getId()});
        getSendMessagesHelper().cancelSend(messageObject.getId());
    }

    // Records a message of a secret chat as an item of its album. Returns false
    // when the chat is not a secret one; a message that is sent alone is not
    // recorded.
    public boolean addToAlbum(long dialogId, TLRPC.Message message, long albumId, boolean inputOrCallback,
                              boolean sticker) {
        // A true result means the secret-chat path handles the message, even when nothing is
        // recorded.
        if (!MessageSyncManager.forAccount(currentAccount).isSecretDialog(dialogId)) {
            return false;
        }
        // Such a message is not added to any album and is sent alone.
        if (sticker) {
            AppLog.logWithSuffix(new StringBuilder("mls: message ").append(message.id).append(" of album ").append(albumId), " is sent again, alone");
            return true;
        }

        // The album is created on its first item, so items of one album id always share the first
        // item's dialog id.
        Album album = albums.get(albumId);
        if (album == null) {
            album = new Album(albumId, dialogId);
            albums.put(albumId, album);
        }
        album.items.add(new AlbumItem(message.id, message.random_id));
        // Once any item has set the flag, it stays set for the album.
        album.lastSeen = album.lastSeen || inputOrCallback;
        AppLog.logWithSuffix(new StringBuilder("mls: message ").append(message.id).append(" is item ").append(album.items.size())
                        .append(" of album ").append(albumId).append(" for ").append(dialogId),
                inputOrCallback ? ", the last" : "");
        return true;
    }

    // Sends a forward to a secret chat again, from what is on this device,
    // rather than letting the server copy it by id. Returns false when the chat
    // is not a secret one.
    public boolean forwardMedia(MessageObject message, long dialogId, long fromUser,
                                long caption, ForwardCallback callback) {
        if (!MessageSyncManager.forAccount(currentAccount).isSecretDialog(dialogId)) {
            return false;
        }
        // Only media that MlsMedia can rebuild for sending takes this branch; everything else
        // falls through to the file lookup below.
        TLRPC.MessageMedia media = MlsMedia.sendMessage(MlsMedia.fromRaw(message.message.media));
        if (media != null) {
            // A location or a contact is sent again, with its original sender
            // attached as mls_forward.
            HashMap<String, String> secretMedia = new HashMap<>();
            // The original sender is serialized as an mls_forward object and stored as unwrapped
            // Base64 under the "mls_forward" key, inside the secret media map sent with the
            // message.
            MlsKeyLogInfo sendOpts = getForwardSender(message);
            TLRPCMls.TL_mls_forward forward = new TLRPCMls.TL_mls_forward();
            forward.from_id = sendOpts.time;
            forward.from_name = sendOpts.text != null ? sendOpts.text : "";
            forward.date = sendOpts.kind;
            SerializedData buffer = new SerializedData();
            forward.serializeToStream(buffer);
            secretMedia.put("mls_forward", Base64.encodeToString(buffer.toByteArray(), Base64.NO_WRAP));

            SendParams params;
            if (media instanceof TLRPC.TL_messageMediaContact) {
                // The contact is rebuilt as a user object holding the phone, names and user id, so
                // it can be sent through the contact path.
                TLRPC.User user = new TLRPC.TL_userContact_old2();
                user.phone = media.phone_number;
                user.first_name = media.first_name;
                user.last_name = media.last_name;
                user.id = media.user_id;
                if (media.vcard != null && !media.vcard.isEmpty()) {
                    // The vCard travels as the text of a restriction reason.
                    TLRPC.RestrictionReason reason = new TLRPC.RestrictionReason();
                    reason.text = media.vcard;
                    reason.platform = "";
                    reason.reason = "";
                    user.restriction_reason.add(reason);
                }
                params = SendParams.forContact(user, dialogId, null, null, null,
                        secretMedia, true, 0, 0);
            } else {
                params = SendParams.forMedia(media, dialogId, null, null, null,
                        secretMedia, true, 0);
            }
            // These values are passed on as given, the same way as on the file path below.
            params.groupedId = fromUser;
            params.scheduleDate = caption;
            params.callback = callback;
            getSendMessagesHelper().sendMessage(params);
            AppLog.logWithSuffix(new StringBuilder("mls: a location or a contact forwarded to ").append(dialogId), " is sent again, inside the ciphertext");
            return true;
        }

        // The local file is searched in stages, each only when the one before gave no existing,
        // non-empty file: the message's path in two modes, then attachPath, then the document's
        // attach path in two modes, then a photo location built from the photo's id and dc_id.
        File file = getFileLoader().getPathToMessage(message.message, false, true);
        if (file == null || !file.exists() || file.length() <= 0) {
            file = getFileLoader().getPathToMessage(message.message, true, true);
        }
        if (file == null || !file.exists() || file.length() <= 0) {
            String attachPath = message.message.attachPath;
            if (attachPath != null && !attachPath.isEmpty()) {
                file = new File(attachPath);
            } else {
                file = null;
            }
            if (file == null || !file.exists() || file.length() <= 0) {
                TLRPC.Document document = null;
                // An encrypted photo keeps its bytes as a document, so that document is looked up
                // instead of the photo.
                if (message.message.media != null && message.message.media.photo instanceof TLRPCMls.TL_mls_photoEncrypted) {
                    document = ((TLRPCMls.TL_mls_photoEncrypted) message.message.media.photo).document;
                } else {
                    document = message.message.media != null ? message.message.media.document : null;
                }
                if (document != null) {
                    file = getFileLoader().getPathToAttach(document, null, true, true);
                    if (file == null || !file.exists() || file.length() <= 0) {
                        file = getFileLoader().getPathToAttach(document, null, false, true);
                    }
                }
                if (file == null || !file.exists() || file.length() <= 0) {
                    if (message.message.media != null
                            && message.message.media.photo != null && message.message.media.photo.id != 0) {
                        TLRPC.TL_photoSize photo = new TLRPC.TL_photoSize();
                        photo.type = "x";
                        photo.location = new TLRPC.TL_fileLocationToBeDeprecated();
                        photo.location.volume_id = message.message.media.photo.id;
                        // A dc_id of zero or less falls back to 1 as the local id.
                        photo.location.local_id = message.message.media.photo.dc_id > 0 ? message.message.media.photo.dc_id : 1;
                        file = getFileLoader().getPathToAttach(photo);
                        if (file == null || !file.exists() || file.length() <= 0) {
                            file = getFileLoader().getPathToAttach(photo, null, true, true);
                            if (file == null || !file.exists() || file.length() <= 0) {
                                file = null;
                            }
                        }
                    } else {
                        file = null;
                    }
                }
            }
        }
        // When no file is found the forward is not sent. A notification event is posted on the UI
        // thread, and true is returned, so the caller treats the forward as handled and does not
        // copy it by id.
        if (file == null) {
            AppLog.error("mls: a file being forwarded to " + dialogId
                    + " is not on this device, so it is not sent - forwarding it would send it in the clear. attachPath '"
                    + message.message.attachPath + "', media " + (message.message.media == null ? "none" : message.message.media.getClass().getSimpleName()));
            AndroidUtilities.runOnUIThread(new NotificationEvent(12));
            return true;
        }
        String path = file.getAbsolutePath();
        String text = message.message.message;
        ArrayList<TLRPC.MessageEntity> entities = message.message.entities;
        MlsKeyLogInfo sendOpts = getForwardSender(message);

        SendParams params;
        if (message.message.media.photo instanceof TLRPC.TL_photo) {
            TLRPC.Photo photo = message.message.media.photo;
            // The photo is copied with its sizes and date but an empty file reference, so it is
            // sent as new content rather than as a reference to the server copy.
            TLRPC.TL_photo copy = new TLRPC.TL_photo();
            copy.date = photo.date;
            copy.sizes.addAll(photo.sizes);
            copy.file_reference = new byte[0];
            // If the cache path of the last size holds no file yet, the found file is copied there
            // so the new photo has local bytes at the path its sizes point to.
            TLRPC.PhotoSize cached = (TLRPC.PhotoSize) app.media.ValueUtils.getFromEnd(1, copy.sizes);
            File cachedFile = getFileLoader().getPathToAttach(cached);
            if (cachedFile != null && !cachedFile.exists()) {
                EventBus.copyFile(file, cachedFile);
            }
            params = SendParams.forPhoto(copy, path, dialogId, null, null, text,
                    entities, null, null, true, 0,
                    message.message.media.ttl_seconds, null);
        } else if (message.message.media.document instanceof TLRPC.TL_document) {
            TLRPC.Document document = message.message.media.document;
            // The document copy keeps the mime type, size, date and attributes with an empty file
            // reference, and its bytes are read from path.
            TLRPC.TL_document copy = new TLRPC.TL_document();
            copy.date = document.date;
            copy.mime_type = document.mime_type;
            copy.size = document.size;
            copy.attributes.addAll(document.attributes);
            copy.file_reference = new byte[0];
            params = SendParams.forDocument(copy, null, path, dialogId, null, null,
                    text, entities, null, null, true, 0, 0,
                    message.message.media.ttl_seconds, null, null, false);
        } else {
            // Anything else goes as a plain file, without the forward's author.
            String mimeType = null;
            if (message.getDocument() != null) {
                mimeType = message.getDocument().mime_type;
            }
            // This branch returns before the forward info is set, so the author is not attached.
            AccountController.sendFile(AccountSources.getAccount(currentAccount), path, path, null,
                    text, mimeType, dialogId, null, null, null,
                    null, true, null, null);
            AppLog.info("mls: a file forwarded to " + dialogId + " is sent again rather than copied, as a plain file with no author");
            return true;
        }
        // The forward's author is attached to the send params, and the rest is passed on like the
        // location and contact path.
        params.forwardInfo = sendOpts;
        params.groupedId = fromUser;
        params.scheduleDate = caption;
        params.callback = callback;
        getSendMessagesHelper().sendMessage(params);
        String copying = "from " + sendOpts.time;
        AppLog.info("mls: a file forwarded to " + dialogId + " is sent again rather than copied, " + copying);
        return true;
    }

    // The original sender of a message: where it was forwarded from, if it was
    // forwarded, otherwise whoever sent it.
    public MlsKeyLogInfo getForwardSender(MessageObject message) {
        MlsKeyLogInfo sendOpts;
        // A forwarded message reports the date, name and peer id from its forward header.
        // Otherwise the message's own date, the sender's name built from the user record and the
        // sender's id are used.
        if (message.message.fwd_from != null) {
            long fromId = message.message.fwd_from.from_id != null
                    ? DialogExclusions.getPeerDialogId(message.message.fwd_from.from_id) : 0;
            sendOpts = new MlsKeyLogInfo(message.message.fwd_from.date,
                    message.message.fwd_from.from_name, fromId);
        } else {
            long fromId = message.message.from_id != null
                    ? DialogExclusions.getPeerDialogId(message.message.from_id) : 0;
            TLRPC.User fromUser = getMessagesController().getUser(fromId);
            // If the user is not known locally, the name is null.
            String from = fromUser != null ? UserNames.build(0, fromUser.first_name,
                    fromUser.last_name) : null;
            sendOpts = new MlsKeyLogInfo(message.message.date, from, fromId);
        }
        return sendOpts;
    }

}
