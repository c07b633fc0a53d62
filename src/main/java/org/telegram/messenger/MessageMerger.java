/*
 * Repairs incoming messages whose text or media is a placeholder, using the copy already stored in
 * messages_v2. mergeLocalMessages changes the passed messages in place. For each message with a
 * positive id and placeholder content, it loads the stored row for the same id and dialog and
 * deserializes it. It copies the content back only when the stored copy is not a placeholder
 * itself. A failed lookup is logged, and that message stays as it arrived.
 */
package org.telegram.messenger;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class MessageMerger {
    public final MessagesStorage storage;

    public MessageMerger(MessagesStorage messagesStorage) {
        this.storage = messagesStorage;
    }

    /**
     * A null or empty list does nothing. Null entries and ids at or below zero are skipped.
     */
    public final void mergeLocalMessages(ArrayList arrayList) {
        MessagesStorage messagesStorage = this.storage;
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            TLRPC.Message message = (TLRPC.Message) arrayList.get(i);
            if (message != null && message.id > 0) {
                String text = message.message;
                // Text counts as a placeholder when it equals a fixed marker string or when
                // MessageSyncManager.isPlaceholderText says so. Placeholder text takes precedence
                // over placeholder media in the branches below.
                boolean placeholderText = "\uD83D\uDD12".equals(text) || MessageSyncManager.isPlaceholderText(text);
                if (placeholderText || MediaUtils.isPlaceholder(message.media)) {
                    long dialogId = MessageObject.getDialogId(message);
                    SQLiteCursor cursor = null;
                    TLRPC.Message stored = null;
                    try {
                        // The row is matched on both message id and dialog id, and only the first
                        // row is read.
                        cursor = messagesStorage.database.queryFinalized("SELECT data FROM messages_v2 WHERE mid = " + message.id + " AND uid = " + dialogId + " LIMIT 1");
                        if (cursor.next()) {
                            NativeByteBuffer buffer = cursor.byteBufferValue(0);
                            if (buffer != null) {
                                // Deserializes using the constructor id read from the buffer, then
                                // reads the attachment path from the same buffer.
                                stored = TLRPC.Message.TLdeserialize(buffer, buffer.readInt32(false), false);
                                if (stored != null) {
                                    stored.readAttachPath(buffer, messagesStorage.getUserConfig().getClientUserId());
                                }
                                buffer.reuse();
                            }
                        }
                    } catch (Exception e) {
                        messagesStorage.logException(e);
                    } finally {
                        if (cursor != null) {
                            cursor.dispose();
                        }
                    }
                    if (stored != null) {
                        if (placeholderText) {
                            String storedText = stored.message;
                            // Text is restored only when the stored copy is not itself a
                            // placeholder and has text or media. Otherwise the incoming message is
                            // left unchanged.
                            if (!"\uD83D\uDD12".equals(storedText) && !MessageSyncManager.isPlaceholderText(storedText) && (!TextUtils.isEmpty(stored.message) || stored.media != null)) {
                                message.message = stored.message;
                                message.entities = stored.entities;
                                ArrayList<TLRPC.MessageEntity> entities = stored.entities;
                                // Flag bit 0x80 follows whether the copied entities are non-empty,
                                // and bit 512 is set whenever media is copied.
                                if (entities != null && !entities.isEmpty()) {
                                    message.flags |= 0x80;
                                } else {
                                    message.flags &= ~0x80;
                                }
                                TLRPC.MessageMedia media = stored.media;
                                if (media != null) {
                                    message.media = media;
                                    message.flags |= 512;
                                }
                                // An incoming forward header is kept. The stored one fills in only
                                // when the incoming message has none.
                                if (message.fwd_from == null) {
                                    TLRPC.MessageFwdHeader fwdFrom = stored.fwd_from;
                                    if (fwdFrom != null) {
                                        message.fwd_from = fwdFrom;
                                        message.flags |= 4;
                                    }
                                }
                                // attachPath is copied unconditionally in this branch, even when
                                // the stored value is null.
                                message.attachPath = stored.attachPath;
                                AppLog.logWithSuffix(new StringBuilder("mls: kept the words of message ").append(message.id).append(" in ").append(dialogId), " - the copy that arrived had none");
                            }
                        } else {
                            // Media-only case: the stored media replaces the incoming media only
                            // when it is present and not a placeholder, and the text is left
                            // alone.
                            TLRPC.MessageMedia storedMedia = stored.media;
                            if (storedMedia != null && !MediaUtils.isPlaceholder(storedMedia)) {
                                message.media = stored.media;
                                message.flags |= 512;
                                AppLog.logWithSuffix(new StringBuilder("mls: kept the file of message ").append(message.id).append(" in ").append(dialogId), " - the copy that arrived had the server's blob");
                            }
                        }
                    }
                }
            }
        }
    }
}
