package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * One account's MLS identity: opened from the copy saved in preferences, or made new under a
 * random device name.
 */
public final class KeyLogSource {

    private static final SparseArray<KeyLogSource> instances = new SparseArray<>();

    public final int account;
    public final Object lock = new Object();
    /** Set while key packages are being published. */
    public boolean busy;

    private KeyLogSource(int account) {
        this.account = account;
    }

    public static KeyLogSource getInstance(int account) {
        synchronized (instances) {
            KeyLogSource source = instances.get(account);
            if (source == null) {
                source = new KeyLogSource(account);
                instances.put(account, source);
            }
            return source;
        }
    }

    private SharedPreferences prefs() {
        return AppContextProvider.applicationContext.getSharedPreferences("mls_identity", Context.MODE_PRIVATE);
    }

    public KeyLogSession openSession() throws KeyLogException {
        byte[] saved = MlsKeyLogStore.readBase64Pref(prefs(), "identity" + account);
        long handle = saved != null ? MlsCore.loadIdentity(saved)
                : MlsCore.createIdentity(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
        if (handle == 0) {
            throw MlsCore.newError("the identity did not open");
        }
        return new KeyLogSession(handle);
    }

    /** Saves the session's identity, so the key packages published from it stay usable. */
    public void attach(KeyLogSession session) {
        byte[] exported = MlsCore.serializeIdentity(session.handle);
        if (exported != null) {
            prefs().edit().putString("identity" + account, Utilities.encodeBytes(exported)).apply();
        }
    }
}
