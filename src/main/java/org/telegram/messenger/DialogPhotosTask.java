/*
 * Loads or saves a dialog's photo list in the SQLite tables dialog_photos and dialog_photos_count,
 * depending on type. Type 0 reads the stored count and each stored photo for photoSet.dialogId and
 * hands them to a DialogPhotosCallback on the UI thread. Any other type replaces that dialog's
 * rows in both tables with photoSet.photos. Both paths use the database of the controller's
 * MessagesStorage.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.telegram.SQLite.SQLiteCursor;
import org.telegram.SQLite.SQLiteDatabase;
import org.telegram.SQLite.SQLitePreparedStatement;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;

public final class DialogPhotosTask implements Runnable {
    public final int type;
    public final DialogPhotoSet photoSet;

    public DialogPhotosTask(DialogPhotoSet photoSet, int type) {
        this.type = type;
        this.photoSet = photoSet;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                long dialogId = photoSet.dialogId;
                SQLiteDatabase database = photoSet.controller.getMessagesStorage().database;
                HashMap photos = new HashMap();
                SQLiteCursor cursor = null;
                // Starts from the stored count and is raised so that it always exceeds the highest
                // row number read.
                int normalizedCount = 0;
                try {
                    Locale locale = Locale.US;
                    cursor = database.queryFinalized("SELECT count FROM dialog_photos_count WHERE uid = " + dialogId);
                    if(cursor.next()) {
                        normalizedCount = cursor.intValue(0);
                    }
                    // Each cursor is disposed and nulled once done, so the finally block only
                    // disposes a cursor left open by an exception.
                    cursor.dispose();
                    cursor = null;
                    cursor = database.queryFinalized("SELECT num, data FROM dialog_photos WHERE uid = " + dialogId);
                    while(cursor.next()) {
                        int number = cursor.intValue(0);
                        NativeByteBuffer buffer = cursor.byteBufferValue(1);
                        TLRPC.Photo photo = null;
                        // Rows with no data, rows whose first value equals the fixed constant
                        // below, and rows that do not deserialize to a photo are skipped.
                        if(buffer != null) {
                            int magic = buffer.readInt32(false);
                            if(magic != 0x56730BCC) {
                                photo = TLRPC.Photo.TLdeserialize(buffer, magic, false);
                            }
                        }
                        if(photo == null) {
                            continue;
                        }
                        // Example: a stored count of 3 with photos at numbers 0 and 4 gives 5,
                        // leaving a gap from 1 to 3.
                        normalizedCount = Math.max(number + 1, normalizedCount);
                        photos.put(number, photo);
                    }
                    cursor.dispose();
                    cursor = null;
                }
                catch(Exception e) {
                }
                finally {
                    if(cursor != null) {
                        cursor.dispose();
                    }
                }
                // The count sent is at least the number of photos read. An exception while reading
                // still posts whatever was gathered up to that point.
                AndroidUtilities.runOnUIThread(new DialogPhotosCallback(photoSet, Math.max(normalizedCount, photos.size()), photos, 16));
                return;
            }
            default: {
                ArrayList photos = photoSet.photos;
                long dialogId = photoSet.dialogId;
                SQLiteDatabase database = photoSet.controller.getMessagesStorage().database;
                SQLitePreparedStatement photosPreparedStatement = null;
                try {
                    // Old rows and the old count go first; the new count is the list size, which
                    // includes null entries.
                    database.executeFast("DELETE FROM dialog_photos WHERE uid = " + dialogId).stepThis().dispose();
                    database.executeFast("DELETE FROM dialog_photos_count WHERE uid = " + dialogId).stepThis().dispose();
                    database.executeFast(String.format(Locale.US, "REPLACE INTO dialog_photos_count VALUES(%d, %d)", dialogId, photos.size())).stepThis().dispose();
                    photosPreparedStatement = database.executeFast("REPLACE INTO dialog_photos VALUES(?, ?, ?, ?)");
                    // The list index becomes the row number, so null entries leave gaps that the
                    // loader covers through number + 1.
                    for(int i = 0; i < photos.size(); ++i) {
                        TLRPC.Photo photo = (TLRPC.Photo)photos.get(i);
                        if(photo != null) {
                            // A null file reference is stored as an empty array.
                            if(photo.file_reference == null) {
                                photo.file_reference = new byte[0];
                            }
                            // The single prepared statement is reset and rebound for each photo as
                            // uid, photo id, index and serialized data; the native buffer is
                            // released after each step.
                            photosPreparedStatement.requery();
                            NativeByteBuffer buffer = new NativeByteBuffer(photo.getObjectSize());
                            photo.serializeToStream(buffer);
                            photosPreparedStatement.bindLong(1, dialogId);
                            photosPreparedStatement.bindLong(2, photo.id);
                            photosPreparedStatement.bindInteger(3, i);
                            photosPreparedStatement.bindByteBuffer(4, buffer);
                            photosPreparedStatement.step();
                            buffer.reuse();
                        }
                    }
                    photosPreparedStatement.dispose();
                    photosPreparedStatement = null;
                }
                catch(Exception e) {
                }
                finally {
                    if(photosPreparedStatement != null) {
                        photosPreparedStatement.dispose();
                    }
                }
            }
        }
    }
}
