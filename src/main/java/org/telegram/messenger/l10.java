package org.telegram.messenger;

import java.util.HashMap;

/** A style: "name:value;name:value" read into a. */
public final class l10 {
    public final HashMap<String, String> a = new HashMap<>();

    public l10(String style) {
        for (String part : style.split(";")) {
            int colon = part.indexOf(':');
            if (colon > 0) {
                a.put(part.substring(0, colon).trim(), part.substring(colon + 1).trim());
            }
        }
    }
}
