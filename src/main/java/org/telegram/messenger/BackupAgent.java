package org.telegram.messenger;

import android.app.backup.BackupManager;

/**
 * The app's backup: flush tells Android that the backed-up settings changed.
 */
public final class BackupAgent {

    public static void flush() {
        new BackupManager(AppContextProvider.applicationContext).dataChanged();
    }
}
