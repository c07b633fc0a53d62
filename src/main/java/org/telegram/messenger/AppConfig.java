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
}
