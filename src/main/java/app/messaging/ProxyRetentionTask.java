/*
 * Runs one of two actions on the messaging instance. Case 0 calls h() only when f.w() and j(d())
 * both return true. The default case syncs a proxy-retention flag: on Android 10 and above it
 * sends the value of g() to the service when the stored preference is missing or differs from it,
 * and then, on any version, calls e() whenever g() is true.
 */
package app.messaging;

import analytics.RpcHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import app.dispatch2.EventBus;

import common.PreferenceStore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import executors.InlineExecutor;

import media.Checks;

import rpc.RequestQueue;
import rpc.ServiceClient;
import rpc.ServiceRequest;

import util.BundleFactory;

import java.io.IOException;

public final /* synthetic */ class ProxyRetentionTask implements Runnable {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ FirebaseMessaging messaging;

    public ProxyRetentionTask(FirebaseMessaging messaging, int caseId) {
        this.caseId = caseId;
        this.messaging = messaging;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                FirebaseMessaging firebaseMessaging = this.messaging;
                if (firebaseMessaging.f.w() && firebaseMessaging.j(firebaseMessaging.d())) {
                    firebaseMessaging.h();
                    return;
                }
                return;
            default:
                FirebaseMessaging proxyMessaging = this.messaging;
                Context context = proxyMessaging.b;
                Checks.init(context);
                RpcHolder rpcHolder = proxyMessaging.c;
                boolean retain = proxyMessaging.g();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    SharedPreferences preferences = PreferenceStore.getPreferences(context);
                    // A missing key counts as changed, so the first run always issues the request;
                    // a matching stored value skips it.
                    if (!preferences.contains("proxy_retention")
                            || preferences.getBoolean("proxy_retention", false) != retain) {
                        ServiceClient client = (ServiceClient) rpcHolder.rpc;
                        Task task;
                        // Services reporting a version code below 241100000 get a failed task with
                        // SERVICE_NOT_AVAILABLE instead of a request, so the success listener
                        // never runs for them.
                        if (client.metadata.getGmsVersionCode() >= 241100000) {
                            Bundle bundle = BundleFactory.withBoolean("proxy_retention", retain);
                            RequestQueue queue = RequestQueue.getInstance(client.context);
                            int requestId;
                            // The id is read and incremented under the queue's lock, so concurrent
                            // senders get distinct ids.
                            synchronized (queue) {
                                requestId = queue.nextId++;
                            }
                            task = queue.send(new ServiceRequest(requestId, 4, bundle, 0));
                        } else {
                            task = Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        // Only success is handled: the listener gets the context and the value
                        // that was sent, and a failed task adds no handling here.
                        task.addOnSuccessListener(new InlineExecutor(3), new EventBus(1, context, retain));
                    }
                }
                // g() is called again here rather than reusing retain, so a value that changed
                // meanwhile decides whether e() runs.
                if (proxyMessaging.g()) {
                    proxyMessaging.e();
                }
                return;
        }
    }
}
