/*
 * Registered once as the Application's activity callbacks, it counts started activities in
 * foregroundCount and notifies listeners on the first start and the last stop. Resume and pause
 * set AppLifecycle.appPaused, and a screen on/off receiver keeps AppLifecycle.screenOn current.
 * instance stays null until init runs, and listeners are added straight to the public list.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.telegram.ui.Components.AppVisibilityListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the app's started activities and tells its listeners when the app comes to the front
 * (0 to 1) and goes to the background (1 to 0). It also keeps AppLifecycle's visible (an activity
 * resumed) and screen-on fields.
 */
public final class AppForegroundState implements Application.ActivityLifecycleCallbacks {

    public static volatile AppForegroundState instance;

    public final Application application;
    /**
     * A copy-on-write list lets a listener be added or removed while a notification loop runs; the
     * loop iterates over a snapshot.
     */
    public final CopyOnWriteArrayList<AppVisibilityListener> listeners = new CopyOnWriteArrayList<>();
    public volatile int foregroundCount;

    private AppForegroundState(Application application) {
        this.application = application;
    }

    /** Starts the tracking once per Application. */
    public static synchronized void init(Application application) {
        // Calling init again with the same Application returns here, so the callbacks and receiver
        // are not registered twice.
        if (instance != null && instance.application == application) return;
        instance = new AppForegroundState(application);
        application.registerActivityLifecycleCallbacks(instance);
        // Broadcasts only report changes, so the current state is read once when init runs.
        AppLifecycle.screenOn = ((android.os.PowerManager) application.getSystemService(android.content.Context.POWER_SERVICE)).isInteractive();
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_SCREEN_ON);
        filter.addAction(android.content.Intent.ACTION_SCREEN_OFF);
        application.registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                // Only SCREEN_ON and SCREEN_OFF are in the filter, so any action other than
                // SCREEN_ON means the screen is off.
                AppLifecycle.screenOn = android.content.Intent.ACTION_SCREEN_ON.equals(intent.getAction());
            }
        }, filter);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the 0 to 1 step notifies: a first activity starting gives 1 and fires
        // onAppForeground, while a second one gives 2 and fires nothing.
        if (++foregroundCount == 1) {
            for (AppVisibilityListener listener : listeners) listener.onAppForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero when a stop arrives with no counted
        // start, for example for an activity started before registration.
        if (foregroundCount > 0 && --foregroundCount == 0) {
            for (AppVisibilityListener listener : listeners) listener.onAppBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppLifecycle.appPaused = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppLifecycle.appPaused = true;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
