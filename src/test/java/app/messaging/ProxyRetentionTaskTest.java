/*
 * Checks a task that, by mode, either pushes a proxy retention setting through the service queue
 * or starts a token sync. Each test installs a package named com.google.android.gms with a chosen
 * version code before building the messaging instance. Requests are counted from the queue size at
 * the start of each test, because RequestQueue.getInstance returns a shared queue.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.RpcHolder;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.google.firebase.messaging.FirebaseMessaging;

import common.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rpc.RequestQueue;
import rpc.ServiceClient;
import rpc.ServiceRequest;

@RunWith(RobolectricTestRunner.class)
public class ProxyRetentionTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The version code set here decides whether retention is sent: 241100000 passes and 241099999
     * does not, so these adjacent codes pin the boundary.
     */
    private FirebaseMessaging messaging(int gmsVersion) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.versionCode = gmsVersion;
        shadowOf(app.getPackageManager()).installPackage(info);
        return new FirebaseMessaging(app, new RpcHolder(new ServiceClient(app)), new FirebaseMessaging.AutoInit(true));
    }

    @Test
    public void retentionIsSentToPlayServicesAndStored() {
        FirebaseMessaging messaging = messaging(241100000);
        messaging.proxyRetention = true;
        RequestQueue queue = RequestQueue.getInstance(app);
        int before = queue.sent.size();
        // Mode 1 with retention on sends a what=4 request with proxy_retention true, stores the
        // flag, and also sends a token request with scope '*'.
        new ProxyRetentionTask(messaging, 1).run();
        ServiceRequest request = queue.sent.get(before);
        assertEquals(4, request.what);
        assertTrue(request.data.getBoolean("proxy_retention"));
        assertTrue(PreferenceStore.getPreferences(app).getBoolean("proxy_retention", false));
        assertEquals("*", queue.sent.get(before + 1).data.getString("scope"));
        // the same value again sends only the token request
        new ProxyRetentionTask(messaging, 1).run();
        // Two requests come from the first run and one from the second.
        assertEquals(before + 3, queue.sent.size());
    }

    @Test
    public void oldPlayServicesLeavesRetentionUnstored() {
        FirebaseMessaging messaging = messaging(241099999);
        int before = RequestQueue.getInstance(app).sent.size();
        new ProxyRetentionTask(messaging, 1).run();
        SharedPreferences prefs = PreferenceStore.getPreferences(app);
        assertFalse(prefs.contains("proxy_retention"));
        // Below the boundary, mode 1 sends nothing at all, not even a token request.
        assertEquals(before, RequestQueue.getInstance(app).sent.size());
    }

    @Test
    public void tokenSyncStartsOnlyWhenNoTokenIsHeld() {
        FirebaseMessaging messaging = messaging(0);
        RequestQueue queue = RequestQueue.getInstance(app);
        int before = queue.sent.size();
        new ProxyRetentionTask(messaging, 0).run();
        // Mode 0 with no stored token starts a sync whose request carries scope '*'.
        assertEquals("*", queue.sent.get(before).data.getString("scope"));
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("token", "t").commit();
        new ProxyRetentionTask(messaging, 0).run();
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().clear().commit();
        messaging.f.enabled = false;
        new ProxyRetentionTask(messaging, 0).run();
        // Only the first run sent anything: the stored token stops the second, and after the token
        // is cleared, f.enabled set to false stops the third.
        assertEquals(before + 1, queue.sent.size());
    }
}
