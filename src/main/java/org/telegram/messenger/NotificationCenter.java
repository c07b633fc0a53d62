/*
 * Keeps one center per account id, with GLOBAL as the app-wide one, in a shared map that is filled
 * lazily under its lock. Each center maps event ids to observer lists that are changed under their
 * own lock. Posting defers delivery to the UI thread, where a copy of the list is taken and each
 * observer is called outside the lock. Named event ids come from a static counter in declaration
 * order.
 */
package org.telegram.messenger;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Per-account and global event bus: observers register for numeric event ids and receive each
 * posted event on the UI thread.
 */
public final class NotificationCenter {

    /** Receives the events an observer registered for. */
    public interface NotificationCenterDelegate {
        /**
         * Observers get the posted id, the account of the center that posted it, and the args
         * exactly as passed.
         */
        void didReceivedNotification(int id, int account, Object... args);
    }

    /**
     * The account key under which getGlobalInstance keeps the app-wide center.
     */
    public static final int GLOBAL = -1;
    /** Named ids start above the bare ids that callers post, so the two never meet. */
    private static int totalEvents = 1000;

    private static final SparseArray<NotificationCenter> instances = new SparseArray<>();

    public final int currentAccount;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    private NotificationCenter(int account) {
        currentAccount = account;
    }

    public static NotificationCenter getInstance(int account) {
        // The lock makes two threads asking for the same account get the same instance.
        synchronized (instances) {
            NotificationCenter center = instances.get(account);
            if (center == null) {
                center = new NotificationCenter(account);
                instances.put(account, center);
            }
            return center;
        }
    }

    public static NotificationCenter getGlobalInstance() {
        return getInstance(GLOBAL);
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(id, list);
            }
            // Duplicates are ignored, so an observer gets each event once, and one removeObserver
            // call undoes any number of adds.
            if (!list.contains(observer)) {
                list.add(observer);
            }
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            if (list != null) {
                // The list stays in the map even when it becomes empty.
                list.remove(observer);
            }
        }
    }

    /** Delivers the event to its observers on the UI thread. */
    public void postNotificationName(int id, Object... args) {
        // Args are captured now and delivered later, so a post from any thread returns before any
        // observer runs.
        AndroidUtilities.runOnUIThread(() -> {
            ArrayList<NotificationCenterDelegate> list;
            synchronized (observers) {
                list = observers.get(id);
                // The copy lets observers add or remove themselves during delivery without
                // disturbing the loop, and it keeps the lock released while they run. An observer
                // removed after the copy is taken still gets this one event.
                list = list == null ? null : new ArrayList<>(list);
            }
            if (list != null) {
                for (NotificationCenterDelegate observer : list) {
                    observer.didReceivedNotification(id, currentAccount, args);
                }
            }
        });
    }

    /**
     * Static initializers run in textual order, so this id is 1000 and emojiLoaded is 1001.
     * Inserting or moving a declaration renumbers every id below it.
     */
    public static final int newDeviceKeyAlert = totalEvents++;
    public static final int emojiLoaded = totalEvents++;
    public static final int didApplyTheme = totalEvents++;
    public static final int mediaStateChanged = totalEvents++;
    public static final int savedDialogsUpdated = totalEvents++;
    public static final int messagesDidLoad = totalEvents++;
    public static final int dialogPhotosUpdate = totalEvents++;
    public static final int messageReceivedByServer = totalEvents++;

    public static final int balanceUpdated = totalEvents++;
    public static final int SEND_FAILED = totalEvents++;
    public static final int MESSAGES_DELETED = totalEvents++;
    public static final int forwardFileMissing = totalEvents++;
    public static final int recordingFinished = totalEvents++;
    public static final int audioRecorded = totalEvents++;

    public void post(org.telegram.ui.Components.PendingEvent event) {
        postNotificationName(event.id, event.args);
    }

    /** Unregisters the observer from every event it was registered for. */
    public void removeObserver(NotificationCenterDelegate observer) {
        synchronized (observers) {
            for (int i = 0; i < observers.size(); i++) {
                // Walks every event's list; any lists left empty stay in the map.
                observers.valueAt(i).remove(observer);
            }
        }
    }
    /**
     * The counter carries on after audioRecorded (1013), so this id is 1014 and mediaListsLoaded
     * is 1019.
     */
    public static final int recordProgressChanged = totalEvents++;
    public static final int recordResumed = totalEvents++;
    public static final int recordStarted = totalEvents++;
    public static final int recordStopped = totalEvents++;
    public static final int recordingFailed = totalEvents++;
    /** MediaController.refresh loaded the media lists named by its four flags (photos, videos, music, files). */
    public static final int mediaListsLoaded = totalEvents++;
}
