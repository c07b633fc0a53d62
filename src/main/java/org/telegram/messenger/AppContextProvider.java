package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: it holds the application context for the parts that have none at hand.
 */
public class AppContextProvider extends Application {

    public static volatile Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
