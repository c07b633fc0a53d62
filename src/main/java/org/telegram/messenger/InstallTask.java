/*
 * Holds an update and its APK file and, when run with kind 14, hands both to
 * AppUpdater.startInstall.
 */
package org.telegram.messenger;

import java.io.File;

/**
 * Kind 14: installs a checked update APK through AppUpdater.startInstall.
 */
public final class InstallTask implements Runnable {

    public final int kind;
    public final AppUpdater update;
    public final File apk;

    public InstallTask(int kind, AppUpdater update, File apk) {
        this.kind = kind;
        this.update = update;
        this.apk = apk;
    }

    @Override
    public void run() {
        // Any other kind makes run do nothing.
        if (kind == 14) {
            AppUpdater.startInstall(update, apk);
        }
    }
}
