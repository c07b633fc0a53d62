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

    /** Queues the change for its chat; the chat's oldest change goes to the server first. */
    public void enqueue(AbstractDerivation change, Runnable done) {
        boolean first;
        synchronized (this) {
            ArrayList<AbstractDerivation> changes = pending.computeIfAbsent(change.sequence, k -> new ArrayList<>());
            changes.add(change);
            onDone.put(change, done);
            first = changes.size() == 1;
        }
        if (first) {
            commitNext(change.sequence);
        }
    }

    /** Each chat's group, loaded from the chat's state while its oldest change is at the server. */
    public final HashMap<Long, Long> groups = new HashMap<>();

    /**
     * Derives the chat's oldest change against its group and sends the commit; a change that does
     * not derive (no group, or the library refuses) is dropped as a failed one.
     */
    private void commitNext(long chatId) {
        AbstractDerivation change;
        byte[] state;
        Runnable done;
        synchronized (this) {
            ArrayList<AbstractDerivation> changes = pending.get(chatId);
            if (changes == null || changes.isEmpty()) {
                return;
            }
            change = changes.get(0);
            state = dialogStates.get(chatId);
            done = onDone.get(change);
        }
        byte[] payload = null;
        long epoch = 0;
        try (KeyLogSession session = KeyLogSource.getInstance(account).openSession()) {
            long group = state != null ? MlsCore.loadGroup(session.handle, state) : 0;
            if (group != 0) {
                synchronized (this) {
                    groups.put(chatId, group);
                }
                epoch = MlsCore.getEpoch(group);
                payload = change.derive(session, new KeyLogSession(group));
            }
        } catch (KeyLogException e) {
            AppLog.logException(e);
        }
        if (payload == null) {
            AppLog.debug("mls: " + change.getAlgorithm() + " did not derive: " + MlsCore.newError("the chat has no group").getMessage());
            onCommitFailed(chatId);
            return;
        }
        org.telegram.tgnet.TLRPCMls.TL_mls_sendCommit req = new org.telegram.tgnet.TLRPCMls.TL_mls_sendCommit();
        req.chat_id = chatId;
        req.epoch = epoch;
        req.commit = payload;
        org.telegram.tgnet.ConnectionsManager.getInstance(account).sendRequest(req, new MlsCommitResponseHandler(this, change, chatId, payload, epoch, done));
    }

    /** Settles the chat's pending commit in its group (accepted or abandoned) and frees the group. */
    public void settleGroup(long chatId, boolean accepted) {
        Long group;
        synchronized (this) {
            group = groups.remove(chatId);
        }
        if (group == null) {
            return;
        }
        try (KeyLogSession identity = KeyLogSource.getInstance(account).openSession()) {
            boolean settled = accepted ? MlsCore.acceptPendingCommit(group, identity.handle) : MlsCore.abandonPendingCommit(group, identity.handle);
            if (!settled) {
                AppLog.debug("mls: the group of " + chatId + " did not settle its commit: " + MlsCore.newError("no reason").getMessage());
            }
        } catch (KeyLogException e) {
            AppLog.logException(e);
        } finally {
            MlsCore.freeGroup(group);
        }
    }

    /** The change is committed: its group accepts it, it leaves its chat's queue, and the chat's next change goes. */
    public void onCommitDone(AbstractDerivation change) {
        settleGroup(change.sequence, true);
        synchronized (this) {
            ArrayList<AbstractDerivation> changes = pending.get(change.sequence);
            if (changes != null) {
                changes.remove(change);
            }
            onDone.remove(change);
        }
        commitNext(change.sequence);
    }

    /** The server did not take the chat's oldest change: it is dropped without its done task, and the next one goes. */
    public void onCommitFailed(long chatId) {
        settleGroup(chatId, false);
        synchronized (this) {
            ArrayList<AbstractDerivation> changes = pending.get(chatId);
            if (changes == null || changes.isEmpty()) {
                return;
            }
            onDone.remove(changes.remove(0));
        }
        commitNext(chatId);
    }

    /** Tries the message's removal again after 2^count seconds, at most MAX_RETRIES times. */
    public void scheduleRetry(long dialogId, int count, long messageId) {
        if (count > MAX_RETRIES) {
            AppLog.debug("mls: gave up on message " + messageId + " in " + dialogId);
            return;
        }
        Utilities.globalQueue.postRunnable(new RetryRunnable(this, dialogId, messageId, count, 0), 1000L << count);
    }

    /** Each secret chat's current key, known once its group is joined; guarded by this manager. */
    public final HashMap<Long, byte[]> dialogStates = new HashMap<>();
    /** Tasks waiting for a chat's key, by chat. */
    public final HashMap<Long, ArrayList<Runnable>> waiting = new HashMap<>();

    public boolean isSecretDialog(long dialogId) {
        return DialogExclusions.isProtected(dialogId);
    }

    /** Runs the task now if the chat has its key, else when it gets one; a null task only marks the chat as awaited. */
    public void waitFor(long dialogId, Runnable task) {
        synchronized (this) {
            if (dialogStates.get(dialogId) == null) {
                ArrayList<Runnable> tasks = waiting.computeIfAbsent(dialogId, k -> new ArrayList<>());
                if (task != null) {
                    tasks.add(task);
                }
                return;
            }
        }
        if (task != null) {
            task.run();
        }
    }

    /** The chats' keys live in memory here, so there is nothing to read in. */
    public void ensureLoaded() {
    }

    /** The chat can encrypt: its waiting tasks run, then the sends parked with their file up. */
    public void onDialogReady(long dialogId, byte[] key) {
        ArrayList<Runnable> tasks;
        synchronized (this) {
            dialogStates.put(dialogId, key);
            tasks = waiting.remove(dialogId);
        }
        if (tasks != null) {
            for (Runnable task : tasks) {
                task.run();
            }
        }
        SecretAlbumSender.getInstance(account).runWaitingFor(dialogId);
    }

    /**
     * The ciphertext of a text, its entities and (when given) a file's description, under the
     * chat's key with AES-GCM: the prefix, then Base64 of nonce and sealed bytes. Null while the
     * chat has no key.
     */
    public String describeMedia(long dialogId, String text, ArrayList<org.telegram.tgnet.TLRPC.MessageEntity> entities, Object replyOpts,
                                org.telegram.tgnet.TLRPCMls.TL_mls_media media, Object extra) {
        byte[] key;
        synchronized (this) {
            key = dialogStates.get(dialogId);
        }
        if (key == null) {
            return null;
        }
        org.telegram.tgnet.SerializedData data = new org.telegram.tgnet.SerializedData();
        data.writeString(text != null ? text : "");
        org.telegram.tgnet.TLRPC.writeVector(data, entities != null ? entities : new ArrayList<>());
        data.writeBool(media != null);
        if (media != null) {
            media.serializeToStream(data);
        }
        try {
            byte[] nonce = new byte[12];
            new java.security.SecureRandom().nextBytes(nonce);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(data.toByteArray());
            byte[] out = new byte[nonce.length + sealed.length];
            System.arraycopy(nonce, 0, out, 0, nonce.length);
            System.arraycopy(sealed, 0, out, nonce.length, sealed.length);
            return CIPHERTEXT_PREFIX + android.util.Base64.encodeToString(out, android.util.Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            AppLog.logException(e);
            return null;
        }
    }

    /** Writes an edited message's clear text, entities and file into its stored copy. */
    public void updateCaption(String description, int messageId, String text, ArrayList<org.telegram.tgnet.TLRPC.MessageEntity> entities,
                              org.telegram.tgnet.TLRPCMls.TL_mls_media media) {
        rewriteStored("SELECT data FROM messages_v2 WHERE mid = ?", messageId, text, entities, media);
    }

    /** Writes a sent message's clear text and file into its stored copy, found by its random id. */
    public void updateMessage(long randomId, String text, org.telegram.tgnet.TLRPCMls.TL_mls_media media, Object extra) {
        rewriteStored("SELECT m.data FROM randoms_v2 r JOIN messages_v2 m ON m.mid = r.mid AND m.uid = r.uid WHERE r.random_id = ?",
                randomId, text, null, media);
    }

    /**
     * On the store's queue: the message the query finds gets the clear text (and entities) in place
     * of the ciphertext the server holds, and as media the document the file's description names.
     */
    private void rewriteStored(String query, Object key, String text, ArrayList<org.telegram.tgnet.TLRPC.MessageEntity> entities,
                               org.telegram.tgnet.TLRPCMls.TL_mls_media media) {
        MessagesStorage storage = MessagesStorage.getInstance(account);
        storage.storageQueue.postRunnable(() -> {
            org.telegram.SQLite.SQLiteCursor cursor = storage.database.queryFinalized(query, key);
            org.telegram.tgnet.TLRPC.Message message = null;
            if (cursor.next()) {
                org.telegram.tgnet.NativeByteBuffer data = cursor.byteBufferValue(0);
                message = org.telegram.tgnet.TLRPC.Message.TLdeserialize(data, data.readInt32(true), true);
            }
            cursor.dispose();
            if (message == null) {
                return;
            }
            if (key instanceof Long) {
                message.random_id = (Long) key;
            }
            message.message = text;
            if (entities != null) {
                message.entities = entities;
                message.flags |= 0x80;
            }
            if (media != null) {
                org.telegram.tgnet.TLRPC.TL_document document = new org.telegram.tgnet.TLRPC.TL_document();
                document.date = message.date;
                document.mime_type = media.mime;
                document.size = media.size;
                document.file_reference = new byte[0];
                org.telegram.tgnet.TLRPC.TL_documentAttributeFilename name = new org.telegram.tgnet.TLRPC.TL_documentAttributeFilename();
                name.file_name = media.name;
                document.attributes.add(name);
                message.media = new org.telegram.tgnet.TLRPC.TL_messageMediaDocument();
                message.media.document = document;
                message.flags |= 512;
            }
            storage.saveMessage(message.out ? 1 : 0, message);
        });
    }
}
