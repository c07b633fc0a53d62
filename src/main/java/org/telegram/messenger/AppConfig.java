package org.telegram.messenger;

import android.content.Context;
import android.content.res.Resources;

/**
 * The app's texts: strings looked up by key or by resource id.
 */
public final class AppConfig {

    /** The string named key (else the one with resId) formatted with args, or fallback when neither exists. */
    public static String formatString(String key, String fallback, int resId, Object... args) {
        Context context = AppContextProvider.applicationContext;
        int id = key == null ? 0 : context.getResources().getIdentifier(key, "string", context.getPackageName());
        String format = getString(id != 0 ? id : resId, fallback);
        return format == null ? null : String.format(format, args);
    }

    /** The string with resId, or fallback when the app has none. */
    public static String getString(int resId, String fallback) {
        try {
            return AppContextProvider.applicationContext.getString(resId);
        }
        catch (Resources.NotFoundException e) {
            return fallback;
        }
    }
}
