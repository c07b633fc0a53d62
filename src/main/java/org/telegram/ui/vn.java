package org.telegram.ui;

import org.telegram.messenger.NotificationsController;

/** The chat screen: k6 its dialog, b() its topic (0 for none), g4 its mode. */
public class vn extends org.telegram.ui.ActionBar.BaseFragment {
    public long k6;
    public long topicId;
    public int g4;
    public Object Aa;

    public long b() {
        return topicId;
    }

    public static int I2(vn chat) {
        return chat.currentAccount;
    }

    public NotificationsController getNotificationsController() {
        return NotificationsController.getInstance(currentAccount);
    }

    /** Mutes the chat when it is not muted, and unmutes it when it is. */
    public void Cc(boolean fromUser) {
        boolean muted = getMessagesController().o2(k6, b(), null);
        getNotificationsController().H(k6, muted ? 0 : 1, b());
    }

    /** Redraws the header's mute and sound marks. */
    public void sd(boolean animated) {
    }

    /** Schedules the chat's messages for the picked time; not in the files. */
    public void e8(int date, int until, boolean silent) {
    }
}
