package androidx.credentials.playservices;

import android.util.Log;

import kotlin.jvm.internal.q_2;

/**
 * Stand-in for androidx.credentials' Play-services provider, whose Play-services backend can't be
 * had here: only the two listeners of clearing the credential state. Each logs the outcome
 * under TAG.
 */
public final class CredentialProviderPlayServicesImpl {

    public static final String TAG = "PlayServicesImpl";

    public static void $r8$lambda$YStfLpvTYNV4aBlhmDn_sDCQbtg(Object owner, Exception error) {
        Log.w(TAG, "Clearing the credential state failed", error);
    }

    public static void $r8$lambda$6hgEWG45v25sqOSwyxD9AA8BabI(Object owner, q_2 result) {
        Log.i(TAG, "Credential state cleared: " + result);
    }
}
