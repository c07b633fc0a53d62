/*
 * Tests three storage-queue jobs: a dialog photo task that writes a photo set and reads it back by
 * slot, a fetch task that loads one page of messages and records its trace stages, and a merger
 * that fills placeholder messages from stored rows. The tests use the distinct account numbers 21,
 * 22 and 23. Work is posted to the storage queue through StorageKit, and the settle calls let the
 * notifications posted after a read arrive before the assertions.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.Arrays;

/** The runnables that read and write stored TL data: photos, message pages, merged messages. */
@RunWith(RobolectricTestRunner.class)
public class StoredMessagesTest {

    /**
     * Builds a photo with only its id set, so each slot can be checked by id alone.
     */
    static TLRPC.Photo photo(long id) {
        TLRPC.TL_photo photo = new TLRPC.TL_photo();
        photo.id = id;
        return photo;
    }

    @Test
    public void dialogPhotosAreReplacedThenReadBackBySlot() {
        MessagesController controller = MessagesController.getInstance(21);
        MessagesStorage storage = controller.getMessagesStorage();
        ArrayList<Object[]> updates = StorageKit.listen(21, NotificationCenter.dialogPhotosUpdate);
        DialogPhotoSet set = new DialogPhotoSet(controller, 77);
        // The middle slot is null, and the read below expects null back in slot 1, so a null entry
        // keeps its place in the order instead of shifting photo 3 down.
        set.photos.addAll(Arrays.asList(photo(1), null, photo(3)));
        // The flag 1 here and 0 on the second task select writing the set and reading it back, as
        // the assertions after the read show.
        StorageKit.await(storage.storageQueue, new DialogPhotosTask(set, 1));
        // A stored null row is skipped.
        StorageKit.await(storage.storageQueue, () -> {
            // The row for slot 9 holds only a single int32 and no photo body, and the loaded count
            // below is still 3, so this row does not add to the set.
            NativeByteBuffer empty = new NativeByteBuffer(4);
            empty.writeInt32(0x56730BCC);
            SQLitePreparedStatement state = storage.database.executeFast("REPLACE INTO dialog_photos VALUES(77, 9, 1, ?)");
            state.bindByteBuffer(1, empty);
            state.step();
            state.dispose();
        });

        DialogPhotoSet loaded = new DialogPhotoSet(controller, 77);
        StorageKit.await(storage.storageQueue, new DialogPhotosTask(loaded, 0));
        // The update notification is posted after the read, so the queue must settle before the
        // updates list is checked.
        StorageKit.settle(storage);
        assertEquals(3, loaded.count);
        assertEquals(1, loaded.photos.get(0).id);
        assertNull(loaded.photos.get(1));
        assertEquals(3, loaded.photos.get(2).id);
        // Photo 3 was written without a file reference and comes back with an empty array, not
        // null.
        assertArrayEquals(new byte[0], loaded.photos.get(2).file_reference);
        // The first argument of the first update is the dialog id, 77.
        assertEquals(77L, updates.get(0)[0]);
    }

    @Test
    public void aPageOfMessagesIsLoadedAndHandedToTheStageQueue() {
        MessagesStorage storage = MessagesStorage.getInstance(22);
        for (int id = 1; id <= 3; id++) {
            // Stores messages 1 to 3 in dialog 500 with texts m1 to m3, so the newest one is m3.
            StorageKit.store(storage, StorageKit.message(id, 500, 0, id, "m" + id), 500, null);
        }
        ArrayList<Object[]> loaded = StorageKit.listen(22, NotificationCenter.messagesDidLoad);
        StageTracer tracer = new StageTracer();
        // Opens the trace at "queued"; the fetch task appends its own stages after this token.
        TraceToken queued = StageTracer.begin(tracer, "queued");
        // Only the 2 among these arguments matches the two messages the test expects; the task is
        // posted without waiting so the trace shows the hand-off.
        storage.storageQueue.postRunnable(new MessagesFetchTask(storage, queued, tracer, 500, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, false, false));
        StorageKit.settle(storage);

        // The order proves the task ran on the storage queue and then handed the page to the stage
        // queue.
        assertEquals(Arrays.asList("queued", "MessagesStorage.getMessages", "MessagesStorage.getMessages: stageQueue.postRunnable"), tracer.stages);
        ArrayList<?> messages = (ArrayList<?>) loaded.get(0)[1];
        assertEquals(2, messages.size());
        // The page starts with the newest message, m3, not m1.
        assertEquals("m3", ((TLRPC.Message) messages.get(0)).message);
    }

    @Test
    public void placeholderMessagesGetTheStoredContent() {
        MessagesStorage storage = MessagesStorage.getInstance(23);
        // The client user id is set to 900, the same id used as the dialog for each message stored
        // below.
        AccountUserStore.getInstance(23).clientUserId = 900;
        TLRPC.TL_message stored = StorageKit.message(5, 900, 0, 1, "the words");
        TLRPC.TL_messageEntityBold bold = new TLRPC.TL_messageEntityBold();
        bold.length = 3;
        stored.entities.add(bold);
        // Flag 0x80 and the bold entity are stored with the row so the merge can be checked to
        // copy both to the placeholder.
        stored.flags |= 0x80;
        StorageKit.store(storage, stored, 900, "/sdcard/a.jpg");
        TLRPC.TL_message storedFile = StorageKit.message(6, 900, 0, 1, "");
        storedFile.media = new TLRPC.TL_messageMediaDocument();
        storedFile.media.document = new TLRPC.TL_document();
        storedFile.media.document.mime_type = "image/png";
        storedFile.media.document.file_reference = new byte[0];
        // Flag 512 is set on the stored document message; the placeholder for id 6 lacks it until
        // the merge runs.
        storedFile.flags |= 512;
        StorageKit.store(storage, storedFile, 900, null);
        // The stored row for id 7 has different text from its placeholder, and the placeholder
        // keeps "mls:cipher" after the merge, so this row's text is not copied over.
        StorageKit.store(storage, StorageKit.message(7, 900, 0, 1, "mls:stillcipher"), 900, null);

        TLRPC.TL_message text = StorageKit.message(5, 900, 0, 1, "\uD83D\uDD12");
        TLRPC.TL_message file = StorageKit.message(6, 900, 0, 1, "");
        file.media = new TLRPC.TL_messageMediaDocument();
        file.media.document = new TLRPC.TL_document();
        file.media.document.mime_type = "application/octet-stream";
        TLRPC.TL_documentAttributeFilename name = new TLRPC.TL_documentAttributeFilename();
        name.file_name = "file";
        file.media.document.attributes.add(name);
        TLRPC.TL_message still = StorageKit.message(7, 900, 0, 1, "mls:cipher");
        // The merge reads the database, so it runs on the storage queue; the trailing null entry
        // checks that a null in the list is passed over.
        StorageKit.await(storage.storageQueue, () -> new MessageMerger(storage).mergeLocalMessages(new ArrayList<>(Arrays.asList(text, file, still, null))));

        // The text placeholder takes the stored words, flag, entity length and attach path.
        assertEquals("the words", text.message);
        assertEquals(0x80, text.flags & 0x80);
        assertEquals(3, text.entities.get(0).length);
        assertEquals("/sdcard/a.jpg", text.attachPath);
        // The document placeholder takes the stored mime type and flag 512 in place of its own.
        assertEquals("image/png", file.media.document.mime_type);
        assertEquals(512, file.flags & 512);
        assertEquals("mls:cipher", still.message);
    }
}
