/*
 * Runs one of four storage jobs, chosen by mode and parameterised by value and items. Mode 0
 * writes wallpapers into wallpapers2, and mode 1 rewrites the dialog list of one shortcut widget.
 * Mode 2, built by the three-argument constructor, unpins dialogs in a folder that are not in a
 * given id list. Any other mode starts download requests on the download controller. Modes 0 and 1
 * write inside a transaction, and the database branches log exceptions through the storage's
 * logException instead of throwing them.
 */
package org.telegram.messenger;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class DatabaseTask implements Runnable {
    /**
     * Selects the job in run: 0, 1 or 2, with any other value meaning downloads.
     */
    public final int mode;
    public final MessagesStorage storage;
    /**
     * Meaning depends on mode: the wallpaper write mode for 0, the widget id for 1, the folder id
     * for 2, and the download queue selector otherwise.
     */
    public final int value;
    /**
     * Untyped list whose elements depend on mode: WallPaper objects, WidgetPeer objects, dialog
     * ids joined into SQL, or DownloadRequest objects.
     */
    public final ArrayList items;

    public DatabaseTask(MessagesStorage messagesStorage, int value, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.storage = messagesStorage;
        this.value = value;
        this.items = arrayList;
    }

    /**
     * Always mode 2, where value is the folder whose pinned dialogs are checked.
     */
    public DatabaseTask(MessagesStorage messagesStorage, ArrayList arrayList, int value) {
        this.mode = 2;
        this.storage = messagesStorage;
        this.items = arrayList;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SQLitePreparedStatement statement = null;
                try {
                    // With value 1, every row with num at or above -1 is deleted before writing,
                    // so the list replaces those rows instead of adding to them.
                    if (value == 1) {
                        storage.database.executeFast("DELETE FROM wallpapers2 WHERE num >= -1").stepThis().dispose();
                    }
                    storage.database.beginTransaction();
                    // A nonzero value inserts or replaces whole rows keyed by id. Zero only
                    // updates the data of rows whose uid already exists, so wallpapers with no row
                    // are not written.
                    String query = value != 0 ? "REPLACE INTO wallpapers2 VALUES(?, ?, ?)" : "UPDATE wallpapers2 SET data = ? WHERE uid = ?";
                    statement = storage.database.executeFast(query);
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        TLRPC.WallPaper wallPaper = (TLRPC.WallPaper) items.get(i);
                        // requery resets the single prepared statement so it can be rebound for
                        // each wallpaper.
                        statement.requery();
                        NativeByteBuffer buffer = new NativeByteBuffer(wallPaper.getObjectSize());
                        wallPaper.serializeToStream(buffer);
                        if (value != 0) {
                            statement.bindLong(1, wallPaper.id);
                            statement.bindByteBuffer(2, buffer);
                            // Third column: a negative value is stored as it is, value 2 stores -1
                            // for every row, and other positive values store the list position.
                            // Example: value 1 with three wallpapers stores 0, 1 and 2, while
                            // value -3 stores -3 for all of them.
                            if (value < 0) {
                                statement.bindInteger(3, value);
                            } else {
                                statement.bindInteger(3, value == 2 ? -1 : i);
                            }
                        } else {
                            statement.bindByteBuffer(1, buffer);
                            statement.bindLong(2, wallPaper.id);
                        }
                        statement.step();
                        buffer.reuse();
                    }
                    statement.dispose();
                    statement = null;
                    storage.database.commitTransaction();
                } catch (Exception e) {
                    storage.logException(e);
                } finally {
                    // On an exception the finally block still commits, so rows stepped before the
                    // failure stay written. It also disposes the statement if the normal path did
                    // not reach its dispose.
                    SQLiteDatabase database = storage.database;
                    if (database != null) {
                        database.commitTransaction();
                    }
                    if (statement != null) {
                        statement.dispose();
                    }
                }
                return;
            }
            case 1: {
                SQLitePreparedStatement statement = null;
                try {
                    storage.database.beginTransaction();
                    // The widget id is concatenated into the DELETE, so every existing row for
                    // that widget is removed before the new list is written.
                    SQLitePreparedStatement deleteStatement = storage.database.executeFast("DELETE FROM shortcut_widget WHERE id = " + value);
                    deleteStatement.stepThis().dispose();
                    statement = storage.database.executeFast("REPLACE INTO shortcut_widget VALUES(?, ?, ?)");
                    // An empty list still writes one row, with dialog id -1 and order 0.
                    if (items.isEmpty()) {
                        statement.requery();
                        statement.bindInteger(1, value);
                        statement.bindLong(2, -1L);
                        statement.bindInteger(3, 0);
                        statement.step();
                    } else {
                        int size = items.size();
                        // Each peer's position in the list is stored as its order column.
                        for (int i = 0; i < size; i++) {
                            long dialogId = ((WidgetPeer) items.get(i)).dialogId;
                            statement.requery();
                            statement.bindInteger(1, value);
                            statement.bindLong(2, dialogId);
                            statement.bindInteger(3, i);
                            statement.step();
                        }
                    }
                    statement.dispose();
                    statement = null;
                    storage.database.commitTransaction();
                } catch (Exception e) {
                    storage.logException(e);
                } finally {
                    storage.database.commitTransaction();
                    if (statement != null) {
                        statement.dispose();
                    }
                }
                return;
            }
            case 2: {
                SQLiteCursor cursor = null;
                SQLitePreparedStatement statement = null;
                try {
                    ArrayList<Long> dialogIds = new ArrayList<>();
                    SQLiteDatabase database = storage.database;
                    Locale locale = Locale.US;
                    // Each element of items is turned into text and joined straight into the NOT
                    // IN list, so the elements must print as dialog ids.
                    cursor = database.queryFinalized("SELECT did, folder_id FROM dialogs WHERE pinned > 0 AND did NOT IN (" + TextUtils.join(",", items) + ")");
                    while (cursor.next()) {
                        long dialogId = cursor.longValue(0);
                        int folderId = cursor.intValue(1);
                        // Only dialogs in folder value are unpinned. Ids that DialogExclusions
                        // reports as protected or reserved stay pinned.
                        if (folderId == this.value) {
                            if (!DialogExclusions.isProtected(dialogId) && !DialogExclusions.isReserved(dialogId)) {
                                dialogIds.add(Long.valueOf(cursor.longValue(0)));
                            }
                        }
                    }
                    cursor.dispose();
                    cursor = null;
                    // The update is prepared only when something matched, and each matched dialog
                    // gets pinned set to 0. This branch does not open a transaction.
                    if (!dialogIds.isEmpty()) {
                        statement = storage.database.executeFast("UPDATE dialogs SET pinned = ? WHERE did = ?");
                        for (int i = 0; i < dialogIds.size(); i++) {
                            long dialogId = dialogIds.get(i);
                            statement.requery();
                            statement.bindInteger(1, 0);
                            statement.bindLong(2, dialogId);
                            statement.step();
                        }
                        statement.dispose();
                        statement = null;
                    }
                } catch (Exception e) {
                    storage.logException(e);
                } finally {
                    if (cursor != null) {
                        cursor.dispose();
                    }
                    if (statement != null) {
                        statement.dispose();
                    }
                }
                return;
            }
            default: {
                // value picks the target queue: 1 is recent, 2 is photo, 4 is music, and anything
                // else is default. Each request is started unless its file key is already in
                // requestsByKey.
                DownloadController downloadController = this.storage.getDownloadController();
                HashMap requestsByKey = downloadController.requestsByKey;
                if (!items.isEmpty()) {
                    ArrayList queue = value == 1 ? downloadController.recentDownloads : value == 2 ? downloadController.photoDownloads : value == 4 ? downloadController.musicDownloads : downloadController.defaultDownloads;
                    for (int i = 0; i < items.size(); i++) {
                        DownloadRequest downloadRequest = (DownloadRequest) items.get(i);
                        TLObject source = downloadRequest.source;
                        String key = null;
                        TLRPC.PhotoSize photoSize = null;
                        // The key is the file name of a document, or of the photo size closest to
                        // the device photo size. Other source types yield no key and are skipped.
                        if (source instanceof TLRPC.Document) {
                            key = FileLoader.getFileName(null, (TLRPC.Document) source);
                        } else if (source instanceof TLRPC.Photo) {
                            photoSize = FileLoader.getClosestPhotoSize(((TLRPC.Photo) source).sizes, AndroidUtilities.getPhotoSize(false), false, null, false);
                            key = FileLoader.getFileName(null, photoSize);
                        }
                        if (key != null && !requestsByKey.containsKey(key)) {
                            if (photoSize != null) {
                                TLRPC.Photo photo = (TLRPC.Photo) downloadRequest.source;
                                // Photo priority is 2 for high priority, else 1 for a preview,
                                // else 0. Documents use only 2 or 0.
                                int priority = downloadRequest.highPriority ? 2 : downloadRequest.preview ? 1 : 0;
                                downloadController.getFileLoader().loadFile(PhotoSizeUtils.getLocation(photoSize, photo), downloadRequest.fileName, null, 0, priority);
                            } else {
                                TLObject document = downloadRequest.source;
                                // A photo source that reached this branch without a chosen size is
                                // skipped here and not queued.
                                if (!(document instanceof TLRPC.Document)) {
                                    continue;
                                }
                                downloadController.getFileLoader().loadDocument((TLRPC.Document) document, downloadRequest.fileName, 0, downloadRequest.highPriority ? 2 : 0);
                            }
                            // A started request is recorded in three places: the chosen queue,
                            // requestsByKey under its file key, and pairRequests under its owner
                            // type and id. Because requestsByKey is updated inside the loop, a
                            // repeated key later in the same batch is skipped as well.
                            queue.add(downloadRequest);
                            requestsByKey.put(key, downloadRequest);
                            downloadController.pairRequests.put(new Pair<>(downloadRequest.ownerType, downloadRequest.ownerId), downloadRequest);
                        }
                    }
                }
                return;
            }
        }
    }
}
