package org.telegram.ui.Wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.telegram.messenger.AppContextProvider;

/**
 * Stand-in for the device's keystore-backed secure storage, which can't be had here: the wallet
 * secret is kept in the app's private preferences. A wallet without a stored secret has none.
 */
public final class WalletSecureStorage {
    public final SharedPreferences preferences;

    public WalletSecureStorage(int account) {
        preferences = AppContextProvider.applicationContext.getSharedPreferences("wallet_secure_" + account, Context.MODE_PRIVATE);
    }

    public void write(byte[] secret) {
        preferences.edit().putString("secret", Base64.encodeToString(secret, Base64.NO_WRAP)).commit();
    }

    /** The stored secret, or null. */
    public byte[] read() {
        String value = preferences.getString("secret", null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public void reset() {
        preferences.edit().clear().commit();
    }
}
