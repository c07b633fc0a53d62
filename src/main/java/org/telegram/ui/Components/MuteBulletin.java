package org.telegram.ui.Components;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ChatScreen;

/** A bulletin about a chat's notifications: kind, value. */
public final class MuteBulletin {
    /** The bulletin on screen. */
    public static MuteBulletin shown;

    public final ChatScreen chat;
    public final int kind;
    public final int value;
    /** The bulletin's view once shown. */
    public ImageView view;

    public MuteBulletin(ChatScreen chat, int kind, int value) {
        this.chat = chat;
        this.kind = kind;
        this.value = value;
    }

    /** Bulletins show only on a screen that is in an activity. */
    public static boolean canShow(ChatScreen chat) {
        return chat.getParentActivity() != null;
    }

    public static MuteBulletin create(ChatScreen chat, int kind, int value, Object resourceProvider) {
        return new MuteBulletin(chat, kind, value);
    }

    /** The mute bulletin: value 1 when the chat is now muted. */
    public static MuteBulletin createMute(ChatScreen chat, boolean muted, Object resourceProvider) {
        return new MuteBulletin(chat, 6, muted ? 1 : 0);
    }

    /** The sound bulletin: value 1 when the sound was on before. */
    public static MuteBulletin createSound(int wasOn, ChatScreen chat, Object resourceProvider) {
        return new MuteBulletin(chat, 7, wasOn);
    }

    /** Kinds 5 and 6 (value 1) tell of a mute, kind 7 (value 1) of the sound turned off. */
    private boolean silent() {
        return kind == 5 || (kind == 6 || kind == 7) && value == 1;
    }

    /** Shows the bulletin at the bottom of the launcher's current screen, in place of the one before. */
    public void show() {
        LaunchActivity activity = LaunchActivity.instance;
        if (activity == null) {
            return;
        }
        if (shown != null) {
            AndroidUtilities.removeFromParent(shown.view);
        }
        view = new ImageView(activity);
        view.setImageResource(silent() ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        view.setTag(this);
        activity.container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        shown = this;
    }
}
