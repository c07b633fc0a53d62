/*
 * Push provider for Google Play Services, shared through one instance: it reports its title and
 * push type, checks once whether the services are usable, and on a token request queues a token
 * task on the work queue.
 */
package org.telegram.messenger;

import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class GooglePlayServicesProvider implements PushListenerController.IPushListenerServiceProvider {

    public static final GooglePlayServicesProvider INSTANCE = new GooglePlayServicesProvider();
    /**
     * Null until hasServices first runs, then holds the cached result.
     */
    public Boolean servicesAvailable;

    @Override
    public String getLogTitle() {
        return "Google Play Services";
    }

    @Override
    public int getPushType() {
        return 2;
    }

    @Override
    public boolean hasServices() {
        if (servicesAvailable == null) {
            try {
                // A check result of 0 counts as available; an exception is logged and treated as
                // unavailable, and either way the result is cached for later calls.
                servicesAvailable = m6.d.PlayServicesAvailability.check(AppContextProvider.applicationContext, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
            } catch (Exception e) {
                AppLog.logException(e);
                servicesAvailable = false;
            }
        }
        return servicesAvailable;
    }

    @Override
    public void onRequestPushToken() {
        if (!TextUtils.isEmpty(SharedConfig.pushToken)) {
            boolean logsEnabled = DebugFlags.logsEnabled;
        } else if (DebugFlags.logsEnabled) {
            AppLog.info("FCM Registration not found.");
        }
        // The task is queued whether or not a token is already stored.
        Utilities.workQueue.postRunnable(new PushTokenTask(this, 7));
    }

}
