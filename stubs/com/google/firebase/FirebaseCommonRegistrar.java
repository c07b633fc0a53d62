package com.google.firebase;

import android.content.Context;

/** Stand-in for Firebase's common registrar: the platform values it reports. */
public final class FirebaseCommonRegistrar {
    /** The app's minSdkVersion as text. */
    public static String getMinSdkVersion(Context context) {
        return String.valueOf(context.getApplicationInfo().minSdkVersion);
    }

    /** The value with '/' made '_', safe inside a user-agent entry. */
    public static String safeValue(String value) {
        return value.replace('/', '_');
    }
}
