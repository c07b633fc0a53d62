package org.telegram.ui.Cells;

import org.telegram.messenger.MessageObject;

public final class CellUtils {
    public static String concat(String a, String b, String c, StringBuilder builder) {
        return builder.append(a).append(b).append(c).toString();
    }

    /** A message can be shown when it has its server message. */
    public static boolean isSupported(MessageObject messageObject) {
        return messageObject != null && messageObject.message != null;
    }
}
