package o4;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for Google datatransport's store function that records when the context may upload
 * next: it sets, or inserts, the context's next_request_ms.
 */
public final class NextRequestUpdate implements v5.StoreFunction {

    public final long time;
    public final n5.TransportContext context;

    public NextRequestUpdate(long time, n5.TransportContext context) {
        this.time = time;
        this.context = context;
    }

    @Override
    public Object apply(Object db) {
        ContentValues values = new ContentValues();
        values.put("backend_name", context.backendName);
        values.put("next_request_ms", time);
        ((SQLiteDatabase) db).insertWithOnConflict("transport_contexts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return null;
    }
}
