package org.telegram.messenger;

import org.xml.sax.Attributes;

/** The vector-image parser's helpers. */
public final class SvgHelper {
    public static double[] a;

    /** The value of the attribute with this local name, or null. */
    public static String getAttribute(String name, Attributes attrs) {
        for (int i = 0; i < attrs.getLength(); i++) {
            if (attrs.getLocalName(i).equals(name)) {
                return attrs.getValue(i);
            }
        }
        return null;
    }
}
