package org.telegram.messenger;

import java.util.HashMap;

/** A style: "name:value;name:value" read into properties. */
public final class SvgStyle {
    public final HashMap<String, String> properties = new HashMap<>();

    public SvgStyle(String style) {
        for (String part : style.split(";")) {
            int colon = part.indexOf(':');
            if (colon > 0) {
                properties.put(part.substring(0, colon).trim(), part.substring(colon + 1).trim());
            }
        }
    }
}
