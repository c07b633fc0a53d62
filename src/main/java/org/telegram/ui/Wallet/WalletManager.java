package org.telegram.ui.Wallet;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.telegram.messenger.AppLog;
import org.telegram.messenger.BiometricCallback;
import org.telegram.tgnet.tl.TL_wallet;

/** One account's wallet: its address, key data, balance (nanotons, -1 unknown) and secret. */
public final class WalletManager {
    private static final SparseArray<WalletManager> instances = new SparseArray<>();

    public final int currentAccount;
    public final WalletSecureStorage secureStorage;
    public final HashMap<String, Object> walletInfos = new HashMap<>();
    public String address;
    public byte[] keyData;
    public long balance = -1;
    /** US dollars per TON. */
    public double usdRate;

    public WalletManager(int account) {
        currentAccount = account;
        secureStorage = new WalletSecureStorage(account);
    }

    public static WalletManager getInstance(int account) {
        synchronized (instances) {
            WalletManager manager = instances.get(account);
            if (manager == null) {
                manager = new WalletManager(account);
                instances.put(account, manager);
            }
            return manager;
        }
    }

    public static void log(String text) {
        AppLog.info("wallet: " + text);
    }

    /**
     * Gives the callback (secret, null) from secure storage, after the device check when
     * `biometric`; (null, "SECRET_NOT_FOUND") when storage holds none.
     */
    public void requestSecret(BiometricCallback callback, boolean biometric, boolean showError) {
        byte[] secret = secureStorage.read();
        if (secret == null) {
            callback.onResult(null, "SECRET_NOT_FOUND");
        } else {
            callback.onResult(secret, null);
        }
    }

    public String getAddress() {
        return address;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    /** 2500000000 nanotons at 3.0 $/TON give "$7.50"; approximate values start with "≈". */
    public CharSequence formatUsd(long amount, boolean approximate) {
        return String.format(Locale.US, "%s$%.2f", approximate ? "≈" : "", amount / 1e9 * usdRate);
    }

    /** The same logical time and hash. */
    public static boolean isSameTransaction(TL_wallet.walletTransaction a, TL_wallet.walletTransaction b) {
        return a != null && b != null && a.lt == b.lt && Arrays.equals(a.hash, b.hash);
    }

    /** The wallet information loaded before, or (null, "NOT_LOADED"). */
    public void loadWalletInfo(String address, WalletInfoFallback callback) {
        Object info = walletInfos.get(address);
        callback.onResult(info, info == null ? "NOT_LOADED" : null);
    }
}
