/*
 * Covers three links of the messaging setup. The first is the executor providers. The second is
 * the success listener, which flushes pending topic operations or drops a stored token. The third
 * is the continuation chain that registers a token and FID with the cloud messaging service over a
 * Binder. The Binder below reads the request parcel in the order the client writes it and answers
 * through the callback binder it was given, so the chain completes within the test.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.RpcHolder;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.messaging.FirebaseMessaging;
import common.PreferenceStringSaver;
import concurrent.ExecutorPair;
import core.AppInfo;
import core.AppOptions;
import installations.InstallationsClient;
import installations.TokenResult;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import messaging.MessagingClient;
import messaging.MessagingServiceClient;
import messaging.MessagingServiceProxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import rpc.RequestQueue;
import rpc.ResultHolder;
import rpc.ServiceClient;

@RunWith(RobolectricTestRunner.class)
public class MessagingChainTest {

    @Test
    public void liteAndBlockingExecutorsShareOneScheduler() throws Exception {
        // Ids 3 and 5 yield the lite and blocking pairs; both must share one scheduler instance,
        // and lite threads carry a fixed name prefix.
        ExecutorPair lite = (ExecutorPair) new ExecutorProvider(3).get();
        ExecutorPair blocking = (ExecutorPair) new ExecutorProvider(5).get();
        assertSame(lite.scheduler, blocking.scheduler);
        assertTrue(lite.service.submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS)
                .startsWith("Firebase Lite Thread #"));
        blocking.service.shutdown();
    }

    @Test
    public void successSendsTopicOperationsOrDropsStoredToken() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseMessaging messaging = new FirebaseMessaging(app, new RpcHolder(new ServiceClient(app)), new FirebaseMessaging.AutoInit(true));
        RequestQueue queue = RequestQueue.getInstance(app);
        int before = queue.sent.size();
        PendingSync sync = new PendingSync(messaging);
        // Stored operations carry a prefix before '!': S!news is expected to send a topic message
        // for /topics/news, and U!old a request with delete=1, in that order.
        sync.store.add("S!news");
        sync.store.add("U!old");
        // Listener kind 0 drains the store, sending one request per entry in insertion order.
        new MessagingSuccessListener(messaging, 0).onSuccess(sync);
        assertTrue(sync.store.isEmpty());
        assertEquals("/topics/news", queue.sent.get(before).data.getString("gcm.topic"));
        assertEquals("1", queue.sent.get(before + 1).data.getString("delete"));
        SharedPreferences store = app.getSharedPreferences("com.google.android.gms.appid", 0);
        // With token old stored and the result holding the same value, kind 1 removes the stored
        // token and sends a fresh request with scope '*'.
        store.edit().putString("token", "old").commit();
        ResultHolder result = new ResultHolder();
        result.value = "old";
        new MessagingSuccessListener(messaging, 1).onSuccess(result);
        assertFalse(store.contains("token"));
        assertEquals("*", queue.sent.get(before + 2).data.getString("scope"));
    }

    @Test
    public void tokenAndFidAreRegisteredAndTheEchoedFidChecked() throws Exception {
        String[] sent = new String[1];
        MessagingServiceProxy proxy = new MessagingServiceProxy();
        // A local Binder answers the service call: it reads the parcel as callback binder, two
        // ints, a bundle and five strings, records the strings, then replies through the callback
        // with a success Status and an installations name ending in the fourth string, the FID.
        proxy.remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
                IBinder answer = data.readStrongBinder();
                data.readInt();
                data.readInt();
                data.readBundle();
                sent[0] = data.readString() + " " + data.readString() + " " + data.readString() + " "
                        + data.readString() + " " + data.readString();
                Parcel result = Parcel.obtain();
                result.writeInt(1);
                Status.RESULT_SUCCESS.writeToParcel(result, 0);
                result.writeValue("projects/123/installations/" + sent[0].split(" ")[3]);
                answer.transact(1, result, null, IBinder.FLAG_ONEWAY);
                reply.writeNoException();
                return true;
            }
        };
        MessagingServiceClient service = new MessagingServiceClient();
        service.service = proxy;
        MessagingClient api = new MessagingClient();
        api.context = RuntimeEnvironment.getApplication();
        api.client = service;
        AppInfo app = new AppInfo();
        app.options = new AppOptions();
        app.options.appId = "1:123:android:ab";
        app.options.apiKey = "key";
        InstallationsClient installations = new InstallationsClient();
        installations.id = "fid1";
        PreferenceStringSaver saver = new PreferenceStringSaver();
        saver.app = app;
        saver.api = api;
        saver.installations = installations;
        // A direct executor runs each continuation on the calling thread, so the returned tasks
        // are already complete when read.
        ExecutorService direct = MoreExecutors.newDirectExecutorService();
        TokenResult token = new TokenResult();
        token.token = "tok";

        // Form 1 pairs the installations id with the token's value.
        Task pair = (Task) new InstallationContinuation(saver, direct, 1).then(Tasks.forResult(token));
        assertEquals(new Pair<>("fid1", "tok"), pair.getResult());
        // Form 0 sends that pair to the service; the recorded strings are the project number 123
        // from the app id, then the API key, app id, FID and token, and the echoed name is checked
        // back to fid1.
        Task fid = (Task) new InstallationContinuation(saver, direct, 0).then(pair);
        assertEquals("123 key 1:123:android:ab fid1 tok", sent[0]);
        assertEquals("fid1", fid.getResult());
    }
}
