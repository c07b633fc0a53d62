package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.util.Pair;

import callbacks.ResultBinder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.messaging.FirebaseMessaging;
import common.PreferenceStringSaver;
import common.TokenCache;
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
import rpc.ResultHolder;

@RunWith(RobolectricTestRunner.class)
public class MessagingChainTest {

    @Test
    public void liteAndBlockingExecutorsShareOneScheduler() throws Exception {
        ExecutorPair lite = (ExecutorPair) new ExecutorProvider(4).get();
        ExecutorPair blocking = (ExecutorPair) new ExecutorProvider(5).get();
        assertSame(lite.scheduler, blocking.scheduler);
        assertTrue(lite.service.submit(() -> Thread.currentThread().getName()).get(5, TimeUnit.SECONDS)
                .startsWith("Firebase Lite Thread #"));
        lite.service.shutdown();
        blocking.service.shutdown();
    }

    @Test
    public void successStartsTopicSyncOrDropsToken() {
        FirebaseMessaging messaging = new FirebaseMessaging(RuntimeEnvironment.getApplication(), null, new FirebaseMessaging.AutoInit(true));
        PendingSync sync = new PendingSync();
        new MessagingSuccessListener(messaging, 0).onSuccess(sync);
        assertFalse(sync.syncing);
        sync.store.add("S!topic");
        new MessagingSuccessListener(messaging, 0).onSuccess(sync);
        assertTrue(sync.syncing);
        ResultHolder result = new ResultHolder();
        result.value = "old";
        TokenCache.tokens.add("old");
        new MessagingSuccessListener(messaging, 1).onSuccess(result);
        assertFalse(TokenCache.tokens.contains("old"));
        assertEquals(1, messaging.syncs);
    }

    @Test
    public void tokenAndFidAreRegisteredAndTheEchoedFidChecked() throws Exception {
        String[] sent = new String[1];
        MessagingServiceProxy proxy = new MessagingServiceProxy();
        proxy.remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
                ResultBinder answer = (ResultBinder) data.readStrongBinder();
                data.readInt();
                data.readInt();
                data.readBundle();
                sent[0] = data.readString() + " " + data.readString() + " " + data.readString() + " "
                        + data.readString() + " " + data.readString();
                answer.source.setResult("projects/123/installations/" + sent[0].split(" ")[3]);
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
        ExecutorService direct = MoreExecutors.newDirectExecutorService();
        TokenResult token = new TokenResult();
        token.token = "tok";

        Task pair = (Task) new InstallationContinuation(saver, direct, 1).then(Tasks.forResult(token));
        assertEquals(new Pair<>("fid1", "tok"), pair.getResult());
        Task fid = (Task) new InstallationContinuation(saver, direct, 0).then(pair);
        assertEquals("123 key 1:123:android:ab fid1 tok", sent[0]);
        assertEquals("fid1", fid.getResult());
    }
}
