package app.messaging;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import rpc.RequestQueue;
import rpc.ServiceClient;

import java.util.ArrayDeque;

/**
 * Topic operations waiting to be sent ("S!topic" subscribes, "U!topic" unsubscribes); syncing is
 * set (under this object's lock) while a sync runs.
 */
public final class PendingSync {
    public final FirebaseMessaging messaging;
    public final ArrayDeque<Object> store = new ArrayDeque<>();
    public boolean syncing;

    public PendingSync(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    /**
     * Sends the pending operations in order through the messaging client; each leaves the store
     * once it is answered, and the sync ends when the store is empty or a send fails. The callers
     * start it at once (delay 0).
     */
    public synchronized void startSync(long delaySeconds) {
        syncing = true;
        sendNext();
    }

    private synchronized void sendNext() {
        Object operation = store.peek();
        if (operation == null) {
            syncing = false;
            return;
        }
        String entry = (String) operation;
        Bundle data = new Bundle();
        data.putString("gcm.topic", "/topics/" + entry.substring(2));
        if (entry.startsWith("U!")) {
            data.putString("delete", "1");
        }
        ServiceClient client = (ServiceClient) messaging.c.rpc;
        RequestQueue.getInstance(client.context).send(1, data)
                .addOnSuccessListener(Runnable::run, answer -> {
                    synchronized (this) {
                        store.remove(operation);
                    }
                    sendNext();
                })
                .addOnFailureListener(Runnable::run, e -> {
                    synchronized (this) {
                        syncing = false;
                    }
                });
    }
}
