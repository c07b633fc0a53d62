package org.telegram.ui.Components;

/** The chat's notification popup. */
public class NotificationsPopup {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
