/*
 * Checks that GooglePlayServicesProvider.hasServices reflects whether the services package is
 * installed on the test device. It keeps its first answer for the life of that instance, and it
 * answers false when there is no application context. With the package installed,
 * onRequestPushToken is driven through the work queue. The test then checks that the token lands
 * in SharedConfig and is sent in an account registerDevice request.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayServicesProviderTest {

    @Test
    public void hasServicesAnswersFromTheDeviceOnceAndFalseAfterAnError() throws Exception {
        Context context = AppContextProvider.applicationContext;
        // The fresh package manager has no services package yet, so a new provider answers false.
        assertFalse(new GooglePlayServicesProvider().hasServices());

        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        // The version code is set to the one the services library requires, so the installed
        // package counts as usable.
        services.setLongVersionCode(com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        shadowOf(context.getPackageManager()).installPackage(services);
        GooglePlayServicesProvider provider = new GooglePlayServicesProvider();
        assertTrue(provider.hasServices());
        // with the services the token task fetches the token, keeps it and registers it
        com.google.firebase.messaging.FirebaseMessaging.getInstance();
        // The token is written to the "token" key of that preferences file before the request,
        // after getInstance has created the messaging instance.
        context.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("token", "fcm-token").commit();
        provider.onRequestPushToken();
        // Waits for the posted token task on the work queue, then idles the main looper so its
        // follow-up work has run before the asserts.
        KeyLogServer.drain(Utilities.workQueue);
        assertEquals("fcm-token", SharedConfig.pushToken);
        // Connection 0 is shared, so the last registerDevice recorded is taken rather than the
        // first.
        TLRPC.TL_account_registerDevice sent = (TLRPC.TL_account_registerDevice) ConnectionsManager.getInstance(0).sentRequests.stream()
                .filter(request -> request instanceof TLRPC.TL_account_registerDevice).reduce((a, b) -> b).get();
        assertEquals(2, sent.token_type);
        assertEquals("fcm-token", sent.token);
        // Removing the package does not change this provider's answer, because it keeps the true
        // it computed earlier.
        shadowOf(context.getPackageManager()).removePackage("com.google.android.gms");
        assertTrue(provider.hasServices());

        // The finally block puts the context back so later tests still have one.
        AppContextProvider.applicationContext = null;
        try {
            assertFalse(new GooglePlayServicesProvider().hasServices());
        }
        finally {
            AppContextProvider.applicationContext = context;
        }
    }
}
