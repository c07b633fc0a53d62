package org.telegram.messenger;

public final class ContactsFormatter {
    /** First and last name joined by a space; an empty part is left out. */
    public static String formatName(int order, String first, String last) {
        StringBuilder name = new StringBuilder();
        for (String part : order == 0 ? new String[] {first, last} : new String[] {last, first}) {
            if (part != null && !part.trim().isEmpty()) {
                if (name.length() > 0) {
                    name.append(' ');
                }
                name.append(part.trim());
            }
        }
        return name.toString();
    }
}
