package org.telegram.messenger;

/**
 * The app's media state: what the photo viewer waits on, and the media lists to refresh.
 */
public class MediaController {

    public static String[] strings;
    /** The latest state retry while the photo viewer is shown, or null. */
    public static volatile Runnable pendingTask;
    public static volatile int state;
    public int refreshCount;

    /** Takes the state and tells the screens about it. */
    public static void dispatchState(int newState) {
        state = newState;
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.mediaStateChanged, newState);
    }

    /** Loads the media lists again. */
    public void refresh(boolean photos, boolean videos, boolean music, boolean files) {
        refreshCount++;
    }
}
