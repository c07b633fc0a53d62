package org.telegram.messenger;

/**
 * On the UI thread: loads the next page of saved dialogs. Kind 0 runs once the stored ones are
 * in; kind 4 runs after the debounced reload.
 */
public final class DialogsReloadTask implements Runnable {

    public final SavedDialogsManager manager;
    public final int kind;

    public DialogsReloadTask(SavedDialogsManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.loadDialogs(manager.reverseOrder);
    }
}
