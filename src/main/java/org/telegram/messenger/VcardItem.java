package org.telegram.messenger;

/** One field of a shared contact's vCard. */
public final class VcardItem {
    public int type;
    public String rawLine;
    public boolean checked = true;

    /** The text after the first ':' of the raw line, with the ';' separators shown as spaces. */
    public String getValue(boolean format) {
        int colon = rawLine.indexOf(':');
        String value = colon < 0 ? "" : rawLine.substring(colon + 1);
        return format ? value.replace(';', ' ').trim() : value;
    }

    /** The vCard field name: the raw line up to the first ';' or ':'. */
    public String getRawType(boolean upper) {
        int end = rawLine.length();
        int colon = rawLine.indexOf(':');
        int semicolon = rawLine.indexOf(';');
        if (colon >= 0) end = colon;
        if (semicolon >= 0 && semicolon < end) end = semicolon;
        String type = rawLine.substring(0, end);
        return upper ? type.toUpperCase() : type;
    }
}
