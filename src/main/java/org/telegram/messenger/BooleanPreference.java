package org.telegram.messenger;

/** A named boolean setting with its value. */
public final class BooleanPreference {
    public final String key;
    public boolean value;

    public BooleanPreference(String key, boolean value) {
        this.key = key;
        this.value = value;
    }
}
