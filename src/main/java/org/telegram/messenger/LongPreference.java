package org.telegram.messenger;

/** A named long setting with its value. */
public final class LongPreference {
    public final String key;
    public long value;

    public LongPreference(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
