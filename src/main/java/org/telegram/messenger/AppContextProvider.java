package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: it holds the application context for the parts that have none at hand,
 * reads the saved theme settings back, and notes the process start and the build number.
 */
public class AppContextProvider extends Application {

    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        org.telegram.ui.ActionBar.ThemeConfig.loadConfig();
        AppLifecycle.processStartTime = android.os.SystemClock.elapsedRealtime();
        try {
            DebugFlags.buildVersion = (int) getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            AppLog.logException(e);
        }
    }
}
