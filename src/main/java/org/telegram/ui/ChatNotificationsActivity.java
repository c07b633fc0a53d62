/*
 * Builds a vertical list of two switches for the dialog and topic named by the arguments'
 * dialog_id and topic_id. The mute switch starts from the messages controller's muted state and,
 * on each toggle, sets mute mode 1 or 0 through the account's NotificationsController. The sound
 * switch reads and writes a boolean in the account's main settings, under a key built from the
 * dialog and topic.
 */
package org.telegram.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import org.telegram.messenger.NotificationsController;
import org.telegram.messenger.DialogSettingsKey;

/** The notification settings screen of the dialog (and topic) in its arguments. */
public final class ChatNotificationsActivity extends org.telegram.ui.ActionBar.BaseFragment {
    public final Bundle arguments;
    public final Object resourceProvider;
    /** The mute and sound rows, read from and written to the chat's notification settings. */
    public Switch muteSwitch, soundSwitch;

    public ChatNotificationsActivity(Bundle args, Object resourceProvider) {
        arguments = args;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public View createView(Context context) {
        long dialogId = arguments.getLong("dialog_id");
        // A missing topic_id reads as 0, which is the plain dialog with no topic.
        long topicId = arguments.getLong("topic_id");
        // ChatScreen.updateMuteIcons reads the same key to show its sound mark, so both places
        // must build it the same way.
        String soundKey = "sound_enabled_" + DialogSettingsKey.of(dialogId, topicId, false);
        SharedPreferences prefs = getMessagesController().mainSettings;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        muteSwitch = new Switch(context);
        muteSwitch.setChecked(getMessagesController().isDialogMuted(dialogId, topicId, null));
        muteSwitch.setOnCheckedChangeListener((button, muted) ->
                NotificationsController.getInstance(currentAccount).setMuteMode(dialogId, muted ? 1 : 0, topicId));
        soundSwitch = new Switch(context);
        // Defaults to true, so sound counts as on until the switch is first turned off.
        soundSwitch.setChecked(prefs.getBoolean(soundKey, true));
        soundSwitch.setOnCheckedChangeListener((button, on) -> prefs.edit().putBoolean(soundKey, on).apply());
        list.addView(muteSwitch);
        list.addView(soundSwitch);
        return list;
    }
}
