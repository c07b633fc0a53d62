package fontquery;

import android.database.Cursor;
import android.net.Uri;

/** Callbacks of one role. */
public interface ContentQuery {
    void close();
    Cursor query(Uri uri, String[] arch, String[] params);
}
