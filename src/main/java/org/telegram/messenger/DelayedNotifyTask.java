/*
 * Runnable that, depending on type, either runs an optional callback and then posts a notification
 * for a dialog, or reloads the dialog and then runs the callback.
 */
package org.telegram.messenger;

public final class DelayedNotifyTask implements Runnable {
    public final int type;
    public final MessagesController controller;
    public final long dialogId;
    public final Runnable callback;

    public DelayedNotifyTask(MessagesController controller, long dialogId, Runnable callback, int type) {
        this.type = type;
        this.controller = controller;
        this.dialogId = dialogId;
        this.callback = callback;
    }

    /**
     * This constructor always selects type 0, the callback-then-notify path.
     */
    public DelayedNotifyTask(MessagesController controller, Runnable callback, long dialogId) {
        this.type = 0;
        this.controller = controller;
        this.callback = callback;
        this.dialogId = dialogId;
    }

    @Override
    public final void run() {
        switch (type) {
            // Posts notification id 300 with the dialog id and 0L, after the callback if one was
            // given.
            case 0:
                if (callback != null) {
                    callback.run();
                }

                controller.getNotificationCenter().postNotificationName(300, dialogId, 0L);
                return;
            // Type 1 and every other type behave alike: reload the dialog with 0 and true, then
            // run the callback if present.
            case 1:
                controller.reloadDialog(0, dialogId, true);
                if (callback != null) {
                    callback.run();
                    return;
                }

                return;
            default:
                controller.reloadDialog(0, dialogId, true);
                if (callback != null) {
                    callback.run();
                    return;
                }

        }
    }
}
