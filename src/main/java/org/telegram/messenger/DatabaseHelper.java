/*
 * Wraps one SQLite file whose connection is opened lazily; callers must call ensureOpen before
 * touching db.
 */
package org.telegram.messenger;

import org.telegram.SQLite.SQLiteDatabase;

import java.io.File;

/**
 * The account's file-path cache database (tables paths and paths_by_dialog_id), opened on first use.
 */
public final class DatabaseHelper {

    public final File file;
    public SQLiteDatabase db;

    public DatabaseHelper(File file) {
        this.file = file;
    }

    /**
     * Synchronized so two threads calling at once open only one connection; any later call returns
     * immediately.
     */
    public synchronized void ensureOpen() {
        if (db != null) return;
        db = new SQLiteDatabase(file.getPath());
        // The composite key lets one document keep a separate path for each data center and type.
        db.executeFast("CREATE TABLE IF NOT EXISTS paths(document_id INTEGER, dc_id INTEGER, type INTEGER, path TEXT, PRIMARY KEY(document_id, dc_id, type))").stepThis().dispose();
        db.executeFast("CREATE TABLE IF NOT EXISTS paths_by_dialog_id(path TEXT PRIMARY KEY, dialog_id INTEGER)").stepThis().dispose();
    }
}
