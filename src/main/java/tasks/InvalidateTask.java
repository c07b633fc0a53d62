package tasks;

import org.telegram.messenger.NotificationCenter;

/**
 * Tells the screens that emoji images were loaded, so they redraw.
 */
public final class InvalidateTask implements Runnable {

    @Override
    public void run() {
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.emojiLoaded);
    }
}
