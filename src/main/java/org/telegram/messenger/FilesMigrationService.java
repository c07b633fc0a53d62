package org.telegram.messenger;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The foreground service that moves the app's files; migrating is true while it runs.
 */
public final class FilesMigrationService extends Service {

    public static volatile boolean migrating;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
