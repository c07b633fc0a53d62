package org.telegram.messenger;

/**
 * Raises one of the app's alerts on the UI thread; kind 10: a key of a new device appeared in
 * this account; kind 12: a file to forward into a secret chat is not on this device.
 */
public final class NotificationEvent implements Runnable {

    public final int kind;

    public NotificationEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.newDeviceKeyAlert);
        } else if (kind == 12) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.forwardFileMissing);
        }
    }
}
