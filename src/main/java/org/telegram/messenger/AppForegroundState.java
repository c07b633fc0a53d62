package org.telegram.messenger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.telegram.ui.Components.AppVisibilityListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts the app's started activities and tells its listeners when the app comes to the front
 * (0 to 1) and goes to the background (1 to 0).
 */
public final class AppForegroundState implements Application.ActivityLifecycleCallbacks {

    public static volatile AppForegroundState instance;

    public final Application application;
    public final CopyOnWriteArrayList<AppVisibilityListener> listeners = new CopyOnWriteArrayList<>();
    public volatile int foregroundCount;

    private AppForegroundState(Application application) {
        this.application = application;
    }

    /** Starts the tracking once per Application. */
    public static synchronized void init(Application application) {
        if (instance != null && instance.application == application) return;
        instance = new AppForegroundState(application);
        application.registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++foregroundCount == 1) {
            for (AppVisibilityListener listener : listeners) listener.onAppForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (foregroundCount > 0 && --foregroundCount == 0) {
            for (AppVisibilityListener listener : listeners) listener.onAppBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
