package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * On storageQueue: reloads the saved dialogs from the stored messages after a reset; on the UI
 * thread it merges them, allows the next reload and rebuilds the list.
 */
public final class SavedDialogsLoadTask implements Runnable {

    public final SavedDialogsManager manager;
    public final MessagesStorage storage;

    public SavedDialogsLoadTask(SavedDialogsManager manager, MessagesStorage storage) {
        this.manager = manager;
        this.storage = storage;
    }

    @Override
    public void run() {
        ArrayList<TLRPC.Message> messages = SavedDialogsRequestTask.readStored(storage, AccountUserStore.getInstance(manager.accountId).getClientUserId());
        AndroidUtilities.runOnUIThread(() -> {
            manager.reloadScheduled = false;
            manager.mergeMessages(messages);
            manager.scheduleReload();
        });
    }
}
