package u5;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for Google datatransport's SQLite event store: it keeps the dropped-event counts and
 * each transport context's next upload time, and c runs a v5.StoreFunction in one transaction.
 */
public final class SQLiteEventStore implements EventStore {

    public final SQLiteDatabase db;

    public SQLiteEventStore(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
        db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (backend_name TEXT PRIMARY KEY, next_request_ms INTEGER NOT NULL)");
    }

    public Object c(Object function) {
        db.beginTransaction();
        try {
            Object result = ((v5.StoreFunction) function).apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }
}
