package org.telegram.messenger;

import java.util.Set;

/** A named string-set setting with its value. */
public final class StringSetPreference {
    public final String key;
    public Set value;

    public StringSetPreference(String key, Set value) {
        this.key = key;
        this.value = value;
    }
}
