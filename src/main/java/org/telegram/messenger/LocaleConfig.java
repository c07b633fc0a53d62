package org.telegram.messenger;

/**
 * A language the app can show, by its code ("en", "ru").
 */
public final class LocaleConfig {

    public String languageCode;

    public LocaleConfig(String languageCode) {
        this.languageCode = languageCode;
    }
}
