package org.telegram.messenger;

/** A person's name as shown. */
public final class UserNames {

    /** Kind 0: first and last name, either may be missing. */
    public static String build(int kind, String first, String last) {
        StringBuilder name = new StringBuilder(first != null ? first.trim() : "");
        if (last != null && !last.trim().isEmpty()) {
            name.append(name.length() > 0 ? " " : "").append(last.trim());
        }
        return name.toString();
    }
}
