package org.telegram.messenger;

/** An observer of NotificationCenter events. */
public interface NotificationObserver extends NotificationCenter.NotificationCenterDelegate {
}
