package org.telegram.SQLite;

import android.database.sqlite.SQLiteStatement;

import org.telegram.tgnet.NativeByteBuffer;

/**
 * One compiled statement: bind values by 1-based index, step it, requery to bind the next row.
 */
public final class SQLitePreparedStatement {

    public final SQLiteStatement statement;

    SQLitePreparedStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void requery() {
        statement.clearBindings();
    }

    public void step() {
        statement.execute();
    }

    public SQLitePreparedStatement stepThis() {
        step();
        return this;
    }

    public void bindInteger(int index, int value) {
        statement.bindLong(index, value);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Binds the bytes written into the buffer so far. */
    public void bindByteBuffer(int index, NativeByteBuffer buffer) {
        statement.bindBlob(index, buffer.toByteArray());
    }

    public void dispose() {
        statement.close();
    }
}
