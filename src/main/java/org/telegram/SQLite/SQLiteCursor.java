package org.telegram.SQLite;

import android.database.Cursor;

import org.telegram.tgnet.NativeByteBuffer;

/**
 * The rows of a query, read column by column (0-based) after each next().
 */
public final class SQLiteCursor {

    public final Cursor cursor;

    SQLiteCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean next() {
        return cursor.moveToNext();
    }

    public int intValue(int column) {
        return cursor.getInt(column);
    }

    public long longValue(int column) {
        return cursor.getLong(column);
    }

    /** The column's blob to read TL objects from, or null when it holds none. */
    public NativeByteBuffer byteBufferValue(int column) {
        byte[] data = cursor.isNull(column) ? null : cursor.getBlob(column);
        return data == null ? null : new NativeByteBuffer(data);
    }

    public void dispose() {
        cursor.close();
    }
}
