package org.telegram.ui.Wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.SparseArray;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.telegram.messenger.AppContextProvider;
import org.telegram.messenger.AppLog;
import org.telegram.messenger.BiometricCallback;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_toncenter;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.NoticeFactory;

/** One account's wallet: its address, key data, balance (nanotons, -1 unknown) and secret. */
public final class WalletManager {
    private static final SparseArray<WalletManager> instances = new SparseArray<>();

    public final int currentAccount;
    public final WalletSecureStorage secureStorage;
    /** The account's wallet settings: "backup_" + address is false once backup is off. */
    public final SharedPreferences preferences;
    public final HashMap<String, Object> walletInfos = new HashMap<>();
    public String address;
    public byte[] keyData;
    public long balance = -1;
    /** US dollars per TON. */
    public double usdRate;

    public WalletManager(int account) {
        currentAccount = account;
        secureStorage = new WalletSecureStorage(account);
        preferences = AppContextProvider.applicationContext.getSharedPreferences("wallet_" + account, Context.MODE_PRIVATE);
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
     * `biometric` grants it (else (null, its code)); (null, "SECRET_NOT_FOUND") when storage holds
     * none. With `showError` the error is shown too.
     */
    public void requestSecret(BiometricCallback callback, boolean biometric, boolean showError) {
        byte[] secret = secureStorage.read();
        BiometricCallback out = !showError ? callback : (result, error) -> {
            if (error != null) {
                NoticeFactory.showErrorText((String) error);
            }
            callback.onResult(result, error);
        };
        if (secret == null) {
            out.onResult(null, "SECRET_NOT_FOUND");
        } else if (!biometric) {
            out.onResult(secret, null);
        } else {
            new BiometricController(code -> {
                if (code == null) {
                    out.onResult(secret, null);
                } else {
                    Arrays.fill(secret, (byte) 0);
                    out.onResult(null, code);
                }
            }).authenticate(AppContextProvider.applicationContext);
        }
    }

    /**
     * Turns backup off for the entry's wallet, which the phrase must make; done gets (phrase,
     * null), or (null, "WALLET_MISMATCH") with the error shown.
     */
    public void disableBackup(WalletAccount entry, byte[] phrase, BiometricCallback done) {
        String address;
        try {
            address = WalletEngine2.createWallet(phrase).address;
        } catch (Exception e) {
            address = null;
        }
        if (address == null || !address.equals(entry.address)) {
            Arrays.fill(phrase, (byte) 0);
            NoticeFactory.showErrorText("WALLET_MISMATCH");
            done.onResult(null, "WALLET_MISMATCH");
            return;
        }
        preferences.edit().putBoolean("backup_" + address, false).commit();
        done.onResult(phrase, null);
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
        return a != null && a.equals(b);
    }

    /**
     * The wallet information loaded before, else loaded through TON Center's v2
     * getWalletInformation and kept; the callback gets (info, null) or (null, error).
     */
    public void loadWalletInfo(String address, WalletInfoFallback callback) {
        Object info = walletInfos.get(address);
        if (info != null) {
            callback.onResult(info, null);
            return;
        }
        TL_toncenter.performApiRequest request = new TL_toncenter.performApiRequest();
        request.endpoint = "/api/v2/getWalletInformation";
        request.query = "address=" + Uri.encode(address);
        ConnectionsManager.getInstance(currentAccount).sendRequestTyped(request, new queues.RequestQueue(1), (response, error) -> {
            if (response != null) {
                walletInfos.put(address, response);
            }
            callback.onResult(response, error);
        }, MessagesController.getInstance(currentAccount).walletRequestTarget, 0);
    }
}
