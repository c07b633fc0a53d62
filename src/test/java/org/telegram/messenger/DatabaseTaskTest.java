/*
 * Runs DatabaseTask jobs on an account's storage queue with StorageKit.await, which waits for each
 * job, and reads the affected tables back on the same queue. The constructor arguments pick the
 * job: wallpapers take a trailing 0 and widget dialogs take 1. Pinned dialogs take a bare list of
 * ids, and download requests take 3. Each test uses its own account number.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTaskTest {

    /**
     * Runs the query on the storage queue and joins the first two columns of each row as "a:b"
     * separated by spaces; no rows give an empty string.
     */
    static String rows(MessagesStorage storage, String sql) {
        StringBuilder out = new StringBuilder();
        StorageKit.await(storage.storageQueue, () -> {
            SQLiteCursor cursor = storage.database.queryFinalized(sql);
            while (cursor.next()) {
                out.append(cursor.longValue(0)).append(':').append(cursor.longValue(1)).append(' ');
            }
            cursor.dispose();
        });
        return out.toString().trim();
    }

    static TLRPC.WallPaper paper(long id, String slug) {
        TLRPC.TL_wallPaper paper = new TLRPC.TL_wallPaper();
        paper.id = id;
        paper.slug = slug;
        return paper;
    }

    @Test
    public void wallpapersAreReplacedInOrderThenTheirDataRewritten() {
        MessagesStorage storage = MessagesStorage.getInstance(11);
        // The first call stores paper 9 with the number -5.
        StorageKit.await(storage.storageQueue, new DatabaseTask(storage, -5, new ArrayList<>(Arrays.asList(paper(9, "kept"))), 0));
        // Papers 7 and 8 get num 0 and 1 by their list order, while paper 9 from the earlier call
        // keeps -5, giving "7:0 8:1 9:-5".
        StorageKit.await(storage.storageQueue, new DatabaseTask(storage, 1, new ArrayList<>(Arrays.asList(paper(7, "a"), paper(8, "b"))), 0));
        assertEquals("7:0 8:1 9:-5", rows(storage, "SELECT uid, num FROM wallpapers2 ORDER BY uid"));

        // A list holding only paper 8 with a new slug rewrites that row's data.
        StorageKit.await(storage.storageQueue, new DatabaseTask(storage, 0, new ArrayList<>(Arrays.asList(paper(8, "new"))), 0));
        String[] slug = new String[1];
        StorageKit.await(storage.storageQueue, () -> {
            SQLiteCursor cursor = storage.database.queryFinalized("SELECT data FROM wallpapers2 WHERE uid = 8");
            cursor.next();
            NativeByteBuffer data = cursor.byteBufferValue(0);
            TLRPC.TL_wallPaper read = new TLRPC.TL_wallPaper();
            // The stored blob starts with the constructor id, and readParams then reads the
            // remaining fields.
            assertEquals(TLRPC.TL_wallPaper.constructor, data.readInt32(true));
            read.readParams(data, true);
            slug[0] = read.slug;
            cursor.dispose();
            // No transaction may be left open after the rewrite.
            assertFalse(storage.database.db.inTransaction());
        });
        assertEquals("new", slug[0]);
    }

    @Test
    public void widgetDialogsAreReplacedAndAnErrorClosesTheTransaction() {
        MessagesStorage storage = MessagesStorage.getInstance(12);
        // Peers 50 and 40 for widget 3 are stored at pos 0 and 1, in list order.
        StorageKit.await(storage.storageQueue, new DatabaseTask(storage, 3, new ArrayList<>(Arrays.asList(new WidgetPeer(50), new WidgetPeer(40))), 1));
        assertEquals("50:0 40:1", rows(storage, "SELECT did, pos FROM shortcut_widget WHERE id = 3 ORDER BY pos"));
        // An empty list replaces them with a single row of did -1 at pos 0.
        StorageKit.await(storage.storageQueue, new DatabaseTask(storage, 3, new ArrayList<>(), 1));
        assertEquals("-1:0", rows(storage, "SELECT did, pos FROM shortcut_widget WHERE id = 3"));

        // Dropping the table makes the next job fail; the check below expects that job's
        // transaction to be closed anyway.
        StorageKit.await(storage.storageQueue, () -> storage.database.executeFast("DROP TABLE shortcut_widget").stepThis().dispose());
        StorageKit.await(storage.storageQueue, new DatabaseTask(storage, 3, new ArrayList<>(Arrays.asList(new WidgetPeer(1))), 1));
        boolean[] open = new boolean[1];
        StorageKit.await(storage.storageQueue, () -> open[0] = storage.database.db.inTransaction());
        assertFalse(open[0]);
    }

    @Test
    public void pinnedDialogsOfTheFolderOutsideTheListAreUnpinned() {
        MessagesStorage storage = MessagesStorage.getInstance(13);
        long secret = DialogExclusions.SECRET_BASE + 1;
        long folder = DialogExclusions.FOLDER_BASE + 1;
        StorageKit.await(storage.storageQueue, () -> {
            // Each row is inserted as three values: dialog 3 differs from the others by a 1 in the
            // middle column, and the last value is its pin.
            for (long[] row : new long[][]{{1, 0, 1}, {2, 0, 2}, {3, 1, 3}, {secret, 0, 4}, {folder, 0, 5}}) {
                storage.database.executeFast("INSERT INTO dialogs VALUES(" + row[0] + ", " + row[1] + ", " + row[2] + ")").stepThis().dispose();
            }
        });
        // Only id 2 is listed. Dialog 1 is unpinned to 0 and dialog 2 keeps 2. Dialog 3, with the
        // other middle value, keeps 3, and the folder and secret dialogs keep 5 and 4.
        StorageKit.await(storage.storageQueue, new DatabaseTask(storage, new ArrayList<>(Arrays.asList(2L)), 0));
        assertEquals("1:0 2:2 3:3 " + folder + ":5 " + secret + ":4", rows(storage, "SELECT did, pinned FROM dialogs ORDER BY did"));
    }

    @Test
    public void storedDownloadsAreFetchedOncePerFileIntoTheCache() throws Exception {
        MessagesStorage storage = MessagesStorage.getInstance(14);
        // The fake server answers each file request with the location's id and thumb_size as text,
        // so a file's contents show what was asked for.
        org.telegram.tgnet.ConnectionsManager.getInstance(14).registerAnswer(TLRPC.TL_upload_getFile.class, request -> {
            TLRPC.TL_upload_file part = new TLRPC.TL_upload_file();
            TLRPC.InputFileLocation location = ((TLRPC.TL_upload_getFile) request).location;
            part.bytes = (location.id + ":" + location.thumb_size).getBytes();
            return part;
        });
        TLRPC.TL_photo photo = new TLRPC.TL_photo();
        photo.id = 5;
        for (int side : new int[]{90, 1280}) {
            TLRPC.TL_photoSize size = new TLRPC.TL_photoSize();
            size.type = "s" + side;
            size.w = side;
            size.h = side / 2;
            size.location = new TLRPC.TL_fileLocationToBeDeprecated();
            size.location.volume_id = 100;
            size.location.local_id = side;
            photo.sizes.add(size);
        }
        TLRPC.TL_document document = new TLRPC.TL_document();
        document.id = 6;
        document.dc_id = 2;
        ArrayList<DownloadRequest> requests = new ArrayList<>();
        // The photo appears twice, for owners 1 and 3, and the document once, for owner 2; each
        // request names its file "f" plus its owner.
        for (TLObjectAndKey item : new TLObjectAndKey[]{new TLObjectAndKey(photo, 1), new TLObjectAndKey(document, 2), new TLObjectAndKey(photo, 3)}) {
            DownloadRequest request = new DownloadRequest();
            request.source = item.source;
            request.fileName = "f" + item.owner;
            request.preview = true;
            request.ownerId = item.owner;
            requests.add(request);
        }
        // One key is expected per distinct file: the photo's largest size as "100_1280.jpg"
        // (volume 100, local 1280) and the document as "2_6.dat" (dc 2, id 6). There should also
        // be two photo downloads, two pair requests and no default downloads.
        StorageKit.await(storage.storageQueue, new DatabaseTask(storage, 2, requests, 3));

        DownloadController controller = storage.getDownloadController();
        assertEquals(2, controller.photoDownloads.size());
        assertEquals(Arrays.asList("100_1280.jpg", "2_6.dat"), new ArrayList<>(new java.util.TreeSet<>(controller.requestsByKey.keySet())));
        assertEquals(2, controller.pairRequests.size());
        assertTrue(controller.defaultDownloads.isEmpty());
        java.io.File f2 = new java.io.File(AppContextProvider.applicationContext.getCacheDir(), "f2");
        // Files are written only after the replies come through, so the stage queue is drained up
        // to 100 times until f2 exists.
        for (int i = 0; i < 100 && !f2.exists(); i++) {
            KeyLogServer.drain(Utilities.stageQueue);
        }
        // f1 holds photo 5 and its largest size type "s1280"; f2 holds document 6 and "null",
        // since the document request has no thumb size.
        assertEquals("5:s1280", new String(java.nio.file.Files.readAllBytes(new java.io.File(f2.getParent(), "f1").toPath())));
        assertEquals("6:null", new String(java.nio.file.Files.readAllBytes(f2.toPath())));
    }

    /**
     * Pairs a source object with an owner id for building the download requests.
     */
    static final class TLObjectAndKey {
        final org.telegram.tgnet.TLObject source;
        final long owner;

        TLObjectAndKey(org.telegram.tgnet.TLObject source, long owner) {
            this.source = source;
            this.owner = owner;
        }
    }
}
