package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.telegram.messenger.NotificationsController;
import org.telegram.messenger.DialogSettingsKey;

/** The chat screen of a dialog and its topic (0 for none), shown in a chat mode. */
public class ChatScreen extends org.telegram.ui.ActionBar.BaseFragment {
    public long dialogId;
    public long topicId;
    public int chatMode;
    public Object Aa;
    /** The header's marks: shown while the chat is muted, and while its sound is off. */
    public ImageView muteIcon, soundOffIcon;

    /** Builds the header with its mute and sound marks. */
    @Override
    public View createView(Context context) {
        LinearLayout header = new LinearLayout(context);
        muteIcon = new ImageView(context);
        muteIcon.setImageResource(android.R.drawable.ic_lock_silent_mode);
        soundOffIcon = new ImageView(context);
        soundOffIcon.setImageResource(android.R.drawable.ic_lock_silent_mode_off);
        header.addView(muteIcon);
        header.addView(soundOffIcon);
        updateMuteIcons(false);
        return header;
    }

    public long getTopicId() {
        return topicId;
    }

    public static int currentAccountOf(ChatScreen chat) {
        return chat.currentAccount;
    }

    public NotificationsController getNotificationsController() {
        return NotificationsController.getInstance(currentAccount);
    }

    /** Mutes the chat when it is not muted, and unmutes it when it is. */
    public void toggleMute(boolean fromUser) {
        boolean muted = getMessagesController().isDialogMuted(dialogId, getTopicId(), null);
        getNotificationsController().setMuteMode(dialogId, muted ? 0 : 1, getTopicId());
        updateMuteIcons(true);
    }

    /** Redraws the header's mute and sound marks. */
    public void updateMuteIcons(boolean animated) {
        if (muteIcon == null) {
            return;
        }
        muteIcon.setVisibility(getMessagesController().isDialogMuted(dialogId, getTopicId(), null) ? View.VISIBLE : View.GONE);
        boolean soundOn = getMessagesController().mainSettings.getBoolean("sound_enabled_" + DialogSettingsKey.of(dialogId, getTopicId(), false), true);
        soundOffIcon.setVisibility(soundOn ? View.GONE : View.VISIBLE);
    }

    /**
     * Schedules the chat for the picked date, until the given time; kept in the account's settings
     * under the chat's key.
     */
    public void saveSchedule(int date, int until, boolean silent) {
        String key = DialogSettingsKey.of(dialogId, getTopicId(), false);
        getMessagesController().mainSettings.edit().putInt("schedule_date_" + key, date)
                .putInt("schedule_until_" + key, until).putBoolean("schedule_silent_" + key, silent).apply();
    }
}
