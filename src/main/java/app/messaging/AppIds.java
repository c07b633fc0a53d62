package app.messaging;

import core.AppInfo;

/** The sender id: the project number, the second ":" part of an app id "1:number:android:hash". */
public final class AppIds {
    public static String idFor(AppInfo app) {
        String[] parts = app.options.appId.split(":");
        return parts.length > 1 ? parts[1] : null;
    }
}
