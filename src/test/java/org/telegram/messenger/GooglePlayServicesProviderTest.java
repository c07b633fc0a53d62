package org.telegram.messenger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayServicesProviderTest {

    @Test
    public void hasServicesAnswersFromTheDeviceOnceAndFalseAfterAnError() {
        Context context = AppContextProvider.applicationContext;
        assertFalse(new GooglePlayServicesProvider().hasServices());

        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.setLongVersionCode(m6.e.a);
        shadowOf(context.getPackageManager()).installPackage(services);
        GooglePlayServicesProvider provider = new GooglePlayServicesProvider();
        assertTrue(provider.hasServices());
        shadowOf(context.getPackageManager()).removePackage("com.google.android.gms");
        assertTrue(provider.hasServices());

        AppContextProvider.applicationContext = null;
        try {
            assertFalse(new GooglePlayServicesProvider().hasServices());
        }
        finally {
            AppContextProvider.applicationContext = context;
        }
    }
}
