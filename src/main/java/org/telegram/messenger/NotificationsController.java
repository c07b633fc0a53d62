package org.telegram.messenger;

/** Per-account notification settings, kept in the account's main settings. */
public final class NotificationsController {
    public final int currentAccount;

    public NotificationsController(int account) {
        currentAccount = account;
    }

    public static NotificationsController getInstance(int account) {
        return new NotificationsController(account);
    }

    /** Sets the mute mode (0 = not muted) of a dialog or topic. */
    public void setMuteMode(long dialogId, int mode, long topicId) {
        MessagesController.getInstance(currentAccount).mainSettings.edit()
                .putInt("notify2_" + DialogSettingsKey.of(dialogId, topicId, false), mode).apply();
    }
}
