/*
 * Success callbacks for the messaging instance: case 0 starts a pending sync when f.w() is true,
 * work is queued and no sync is already running; the other case invalidates the token value from a
 * non-null result and then calls e().
 */
package app.messaging;

import app.editor.MultiAdapter;

import common.TokenCache;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import rpc.ResultHolder;

public final /* synthetic */ class MessagingSuccessListener implements OnSuccessListener {
    public final /* synthetic */ int caseId;
    public final /* synthetic */ FirebaseMessaging messaging;

    public MessagingSuccessListener(FirebaseMessaging messaging, int caseId) {
        this.caseId = caseId;
        this.messaging = messaging;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.caseId) {
            case 0:
                FirebaseMessaging firebaseMessaging = this.messaging;
                PendingSync pendingSync = (PendingSync) obj;
                if (!firebaseMessaging.f.w() || pendingSync.store.peek() == null) {
                    return;
                }
                boolean syncing;
                // syncing is read under the pendingSync monitor, and startSync(0L) is then called
                // outside it only when that read was false.
                synchronized (pendingSync) {
                    syncing = pendingSync.syncing;
                }
                if (!syncing) {
                    pendingSync.startSync(0L);
                    return;
                }
                return;
            default:
                FirebaseMessaging tokenMessaging = this.messaging;
                ResultHolder resultHolder = (ResultHolder) obj;
                MultiAdapter multiAdapter = FirebaseMessaging.m;
                // A null result does nothing; otherwise the value is invalidated in TokenCache
                // before e() runs.
                if (resultHolder != null) {
                    TokenCache.invalidate(resultHolder.value);
                    tokenMessaging.e();
                    return;
                }
                return;
        }
    }
}
