package org.telegram.messenger;

import java.util.ArrayList;

/**
 * One account's pending sync work, which NotificationRunnable reports to the UI.
 */
public final class SyncHost {

    public final int currentAccount;
    public final ArrayList<Object> pending = new ArrayList<>();

    public SyncHost(int account) {
        currentAccount = account;
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }
}
