package org.telegram.SQLite;

/**
 * The app's thin layer over the platform SQLite: statements to step, cursors to read, and a
 * transaction that may be committed more than once.
 */
public final class SQLiteDatabase {

    public final android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(String path) {
        db = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(path, null);
    }

    public SQLitePreparedStatement executeFast(String sql) {
        return new SQLitePreparedStatement(db.compileStatement(sql));
    }

    /** Runs a query; args are bound to its ? marks in order. */
    public SQLiteCursor queryFinalized(String sql, Object... args) {
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = String.valueOf(args[i]);
        }
        return new SQLiteCursor(db.rawQuery(sql, values));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    /** Commits the open transaction; does nothing when none is open. */
    public void commitTransaction() {
        if (db.inTransaction()) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }
}
