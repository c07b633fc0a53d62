package org.telegram.messenger;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The app's locale settings: the chosen language and the calendar that dates are formatted in.
 */
public final class AppConfig {

    private static volatile AppConfig instance;

    /** The language the person chose in the app, or null to follow the device. */
    public volatile LocaleConfig localeConfig;
    private volatile Calendar calendar = Calendar.getInstance();

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) instance = new AppConfig();
            }
        }
        return instance;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /** Takes the device's current time zone. */
    public void refreshTimeZone() {
        calendar = Calendar.getInstance(TimeZone.getDefault());
    }

    /** The string named key (else the one with resId) formatted with args, or fallback when neither exists. */
    public static String formatString(String key, String fallback, int resId, Object... args) {
        android.content.Context context = AppContextProvider.applicationContext;
        int id = key == null ? 0 : context.getResources().getIdentifier(key, "string", context.getPackageName());
        String format = getString(id != 0 ? id : resId, fallback);
        return format == null ? null : String.format(format, args);
    }

    /** The string with resId, or fallback when the app has none. */
    public static String getString(int resId, String fallback) {
        try {
            return AppContextProvider.applicationContext.getString(resId);
        }
        catch (android.content.res.Resources.NotFoundException e) {
            return fallback;
        }
    }

    /** Right-to-left layout. */
    public static boolean isRtl;

    /** "online" while the status has not expired, else the time it expired, as "last seen" text. */
    public static String formatUserStatus(int account, org.telegram.tgnet.TLRPC.User user, Object unused, Object unused2) {
        long expires = user.status.expires * 1000L;
        if (expires > System.currentTimeMillis()) {
            return "online";
        }
        return "last seen " + java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT)
                .format(new java.util.Date(expires));
    }
}
