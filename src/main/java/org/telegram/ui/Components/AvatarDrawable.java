package org.telegram.ui.Components;

import android.graphics.drawable.ColorDrawable;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarFragment;

public final class AvatarDrawable extends ColorDrawable {
    public int letterSize;
    public String letters = "";

    public AvatarDrawable(ActionBarFragment theme) { super(0xff5fbed5); }

    public void setLetterSize(int size) { letterSize = size; }

    /** Takes the initials of the user's first and last name. */
    public void setInfo(TLRPC.User user) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[] {user.first_name, user.last_name}) {
            if (part != null && !part.isEmpty()) {
                builder.appendCodePoint(part.codePointAt(0));
            }
        }
        letters = builder.toString().toUpperCase();
    }
}
