package org.telegram.ui.Components;

import org.telegram.ui.vn;

/** A bulletin about a chat's notifications: kind, value; j() shows it. */
public final class fc_2 {
    /** The bulletin on screen. */
    public static fc_2 shown;

    public final vn chat;
    public final int kind;
    public final int value;

    public fc_2(vn chat, int kind, int value) {
        this.chat = chat;
        this.kind = kind;
        this.value = value;
    }

    /** Bulletins show only on a screen that is in an activity. */
    public static boolean a(vn chat) {
        return chat.getParentActivity() != null;
    }

    public static fc_2 z(vn chat, int kind, int value, Object resourceProvider) {
        return new fc_2(chat, kind, value);
    }

    /** The mute bulletin: value 1 when the chat is now muted. */
    public static fc_2 A(vn chat, boolean muted, Object resourceProvider) {
        return new fc_2(chat, 6, muted ? 1 : 0);
    }

    /** The sound bulletin: value 1 when the sound was on before. */
    public static fc_2 S(int wasOn, vn chat, Object resourceProvider) {
        return new fc_2(chat, 7, wasOn);
    }

    public void j() {
        shown = this;
    }
}
