/*
 * Exercises the sender that encrypts outgoing messages for secret chats, using accounts 0 to 3
 * with one account per test. Uploads are built as PendingUploads that carry a captioned sendMedia
 * request and are reported done through uploaded(); a chat can encrypt once
 * MessageSyncManager.onDialogReady has given it a key. The tests check that album items go out
 * together only after every item is uploaded or failed, that sends wait until the chat is ready,
 * that requests with a readable part are refused and reported through SEND_FAILED, and that
 * forwards are uploaded and sent again from this device. A null from findClearPart is the check
 * that a sent request holds no readable part.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SecretAlbumSenderTest {

    /**
     * A dialog id in the secret range; a plain id such as 5 lies outside it.
     */
    static final long SECRET = DialogExclusions.SECRET_BASE + 5;
    /**
     * Collects the arguments of every SEND_FAILED posted on accounts 0 to 3 after this test's
     * setUp; the first argument is the message id.
     */
    final ArrayList<Object[]> failed = new ArrayList<>();

    @Before
    public void setUp() {
        // Set first, so the code these tests run has an application context.
        AppContextProvider.applicationContext = RuntimeEnvironment.getApplication();
        for (int account = 0; account < 4; account++) {
            // JUnit creates a new instance for each test, so each observer added here fills that
            // test's own list.
            NotificationCenter.getInstance(account).addObserver((id, acc, args) -> failed.add(args), NotificationCenter.SEND_FAILED);
        }
        // Requests left over from an earlier test would shift the indexes read below.
        clearSent();
    }

    /** Other tests read these accounts' first requests. */
    @After
    public void clearSent() {
        for (int account = 0; account < 4; account++) {
            ConnectionsManager.getInstance(account).sentRequests.clear();
        }
    }

    static MessageObject message(int id, long dialogId) {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = id;
        message.random_id = id + 10;
        message.peer_id = new TLRPC.TL_peerUser();
        message.peer_id.user_id = dialogId;
        message.media = new TLRPC.TL_messageMediaDocument();
        message.media.document = new TLRPC.TL_document();
        message.media.document.mime_type = "application/pdf";
        return new MessageObject(0, message, false, false);
    }

    /**
     * The request carries the caption "hi" with a bold entity and the message's random id, so a
     * test can see whether the caption and entities survive encryption.
     */
    static PendingUpload upload(int account, MessageObject message, long dialogId) {
        PendingUpload upload = new PendingUpload(account);
        TLRPC.TL_messages_sendMedia request = new TLRPC.TL_messages_sendMedia();
        request.message = "hi";
        request.entities.add(new TLRPC.TL_messageEntityBold());
        request.random_id = message.message.random_id;
        upload.request = request;
        upload.message = message;
        upload.dialogId = dialogId;
        return upload;
    }

    /**
     * Reports the upload as done, with an encrypted uploaded file, two 32-byte arrays and a size
     * of 100.
     */
    static void uploaded(SecretAlbumSender sender, PendingUpload upload) {
        sender.onFileUploaded(upload, new TLRPC.TL_inputEncryptedFileUploaded(), new byte[32], new byte[32], 100, null);
    }

    @Test
    public void albumGoesAsOneEncryptedRequestOnceComplete() {
        SecretAlbumSender sender = SecretAlbumSender.getInstance(2);
        // Account 2's secret chat gets a 16-byte key, so it can encrypt from the start.
        MessageSyncManager.forAccount(2).onDialogReady(SECRET, new byte[16]);
        ArrayList<TLObject> sent = ConnectionsManager.getInstance(2).sentRequests;
        MessageObject first = message(1, SECRET);
        MessageObject second = message(2, SECRET);
        MessageObject third = message(3, SECRET);
        // Messages for the secret chat are accepted into album group 99.
        assertTrue(sender.addToAlbum(SECRET, first.message, 99, false, false));
        assertTrue(sender.addToAlbum(SECRET, second.message, 99, false, false));
        assertTrue(sender.addToAlbum(SECRET, third.message, 99, true, false));
        // A dialog outside the secret range is not taken into an album.
        assertFalse(sender.addToAlbum(5, first.message, 98, true, false));

        PendingUpload one = upload(2, first, SECRET);
        uploaded(sender, one);
        uploaded(sender, upload(2, second, SECRET));
        // With two of the three items uploaded, nothing is sent while the third is pending.
        assertTrue(sent.isEmpty());
        // The third item's send failed: the album is complete without it.
        NotificationCenter.getInstance(2).postNotificationName(NotificationCenter.SEND_FAILED, 3);

        // The album goes out as one sendMultiMedia holding the two uploaded items.
        TLRPC.TL_messages_sendMultiMedia album = (TLRPC.TL_messages_sendMultiMedia) sent.get(0);
        assertEquals(2, album.multi_media.size());
        assertNull(sender.findClearPart(SECRET, album));
        // The caption is replaced by encrypted text that starts with "mls:".
        assertTrue(album.multi_media.get(0).message.startsWith("mls:"));
        // Once the album is sent, the first upload is released and the album entry is removed.
        assertTrue(one.released);
        assertTrue(sender.albums.isEmpty());
    }

    @Test
    public void sendsWaitUntilTheChatCanEncrypt() {
        SecretAlbumSender sender = SecretAlbumSender.getInstance(1);
        MessageSyncManager sync = MessageSyncManager.forAccount(1);
        ArrayList<TLObject> sent = ConnectionsManager.getInstance(1).sentRequests;
        // A second secret dialog that never gets a key, so it cannot encrypt yet.
        long dialogId = SECRET + 1;
        PendingUpload kept = upload(1, message(7, dialogId), dialogId);
        // Asking whether an upload is encrypted also registers its dialog as waiting for a key.
        assertTrue(sender.isEncryptedUpload(kept));
        assertTrue(sync.waiting.containsKey(dialogId));
        uploaded(sender, kept);
        uploaded(sender, upload(1, message(8, dialogId), dialogId));
        TLRPC.TL_messages_sendMessage text = new TLRPC.TL_messages_sendMessage();
        text.message = "secret words";
        TLObject[] answer = new TLObject[1];
        // The text send is queued too; answer would catch any error passed to the callback.
        sender.queueSend(dialogId, 0, text, 0, null, null, null, (response, error) -> answer[0] = error);
        // Deleting message 8 drops its pending upload.
        NotificationCenter.getInstance(1).postNotificationName(NotificationCenter.MESSAGES_DELETED, new ArrayList<>(Arrays.asList(8)));
        // One pending send remains, and nothing has been sent.
        assertEquals(1, sender.pendingSends.size());
        assertTrue(sent.isEmpty());

        // The key arrives, and the queued sends go out now.
        sync.onDialogReady(dialogId, new byte[16]);
        // Message 7's upload goes out at index 1, after the text; its file name is replaced by
        // "file" and its bold entity is removed.
        TLRPC.TL_messages_sendMedia media = (TLRPC.TL_messages_sendMedia) sent.get(1);
        assertEquals("file", media.media.attributes.get(0).file_name);
        assertTrue(media.entities.isEmpty());
        assertNull(sender.findClearPart(dialogId, media));
        // The queued text was encrypted in place.
        assertTrue(text.message.startsWith("mls:"));
        assertEquals(text, sent.get(0));
        assertTrue(sender.pendingSends.isEmpty());
    }

    @Test
    public void leaksAreRefusedAndFailuresReported() {
        SecretAlbumSender sender = SecretAlbumSender.getInstance(3);
        // Outside the secret range, nothing counts as a clear part.
        assertNull(sender.findClearPart(5, new TLRPC.TL_messages_forwardMessages()));
        // In a secret chat, a forward and a plain sendMedia are each named as a clear part, so
        // neither may go out.
        assertEquals("a copy the server makes by id", sender.findClearPart(SECRET, new TLRPC.TL_messages_forwardMessages()));
        assertEquals("a message", sender.findClearPart(SECRET, new TLRPC.TL_messages_sendMedia()));

        MessageObject clear = message(20, SECRET);
        // A clear sendMedia for the secret chat is stopped: the message ends in send state 2 and
        // no request goes out.
        SendMessagesHelper.getInstance(3).sendRequest(new TLRPC.TL_messages_sendMedia(), clear, null, null, true, null, null, null, null);
        assertEquals(2, clear.message.send_state);
        assertTrue(ConnectionsManager.getInstance(3).sentRequests.isEmpty());

        // A file that went up for a request of another kind is not sent.
        PendingUpload other = upload(3, message(21, SECRET), SECRET);
        other.request = new TLRPC.TL_messages_sendMessage();
        // It fails the same way, and SEND_FAILED is posted for 20 and then for 21.
        uploaded(sender, other);
        assertEquals(2, other.message.message.send_state);
        assertEquals(21, failed.get(failed.size() - 1)[0]);
        assertEquals(20, failed.get(failed.size() - 2)[0]);
    }

    @Test
    public void forwardsAreSentAgainFromThisDevice() throws Exception {
        SecretAlbumSender sender = SecretAlbumSender.getInstance(0);
        ConnectionsManager server = ConnectionsManager.getInstance(0);
        // Every file part is answered true, so uploads can go ahead.
        server.registerAnswer(TLRPC.TL_upload_saveFilePart.class, part -> new TLRPC.TL_boolTrue());
        MessageSyncManager.forAccount(0).onDialogReady(SECRET, new byte[16]);
        MessageObject contact = message(30, 9);
        contact.message.media = new TLRPC.TL_messageMediaContact();
        contact.message.media.phone_number = "123";
        contact.message.from_id = contact.message.peer_id;
        // Forwarding into a dialog outside the secret range is not handled here and returns false.
        assertFalse(sender.forwardMedia(contact, 5, 0, 0, null));
        // A contact has no ciphertext form: it would go beside it, so it is refused.
        assertTrue(sender.forwardMedia(contact, SECRET, 0, 0, null));
        // The refused contact is reported once through SEND_FAILED.
        assertEquals(1, failed.size());

        MessageObject missing = message(31, 9);
        // A document whose file is not on the device is taken (true), but nothing is uploaded or
        // sent.
        assertTrue(sender.forwardMedia(missing, SECRET, 0, 0, null));
        assertTrue(server.sentRequests.isEmpty());

        // A two-byte PDF on disk, a caption and a forward header from user 9 let the message be
        // sent again.
        File file = File.createTempFile("doc", ".pdf");
        Files.write(file.toPath(), new byte[]{1, 2});
        missing.message.attachPath = file.getPath();
        missing.message.message = "hi";
        missing.message.fwd_from = new TLRPC.TL_messageFwdHeader();
        missing.message.fwd_from.from_id = contact.message.peer_id;
        ArrayList<SendParams> accepted = new ArrayList<>();
        server.registerAnswer(TLRPC.TL_messages_sendMedia.class, request -> new TLObject());
        // accepted collects the SendParams passed to the forward's callback.
        assertTrue(sender.forwardMedia(missing, SECRET, 0, 0, accepted::add));
        MessagesStorage storage = MessagesStorage.getInstance(0);
        StorageKit.settle(storage);
        // The file goes up first, as one part holding its 2 bytes, and sendMedia then refers to
        // that part's file id.
        TLRPC.TL_upload_saveFilePart part = (TLRPC.TL_upload_saveFilePart) server.sentRequests.get(0);
        assertEquals(2, part.bytes.length);
        TLRPC.TL_messages_sendMedia media = (TLRPC.TL_messages_sendMedia) server.sentRequests.get(1);
        assertEquals(part.file_id, media.media.file.id);
        assertNull(sender.findClearPart(SECRET, media));
        // The server took it: the forward's callback gets its params.
        assertEquals(file.getAbsolutePath(), accepted.get(0).path);

        // A file of another kind goes again as a plain file, and the store keeps running after it.
        MessageObject plain = message(32, 9);
        // A plain Document in place of the TL_document that message() builds.
        plain.message.media.document = new TLRPC.Document();
        plain.message.attachPath = file.getPath();
        assertTrue(sender.forwardMedia(plain, SECRET, 0, 0, null));
        StorageKit.settle(storage);
        ArrayList<TLRPC.Message> stored = new ArrayList<>();
        // the refused contact is kept too (failed): the forwards are the ones with a document
        StorageKit.await(storage.storageQueue, () -> stored.addAll(storage.loadMessages(SECRET, 0, 0, 3, 0, 0, 0, 0, 0, 0, 0, true, false, null).messages));
        // The forward keeps its PDF type and its forward header from user 9.
        TLRPC.Message forwarded = stored.stream().filter(m -> "hi".equals(m.message)).findFirst().get();
        assertEquals("application/pdf", forwarded.media.document.mime_type);
        assertEquals(9, forwarded.fwd_from.from_id.user_id);
        // The stored document without a forward header is the plain file, named after the temp
        // file.
        TLRPC.Message sentPlain = stored.stream().filter(m -> m.media instanceof TLRPC.TL_messageMediaDocument && m.fwd_from == null).findFirst().get();
        assertEquals(file.getName(), sentPlain.media.document.attributes.get(0).file_name);
    }
}
