package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.ServerAddress;
import org.telegram.tgnet.TLRPCMls;

/// Keeps, per server, the head of the MLS key log that this phone pinned.
public final class MlsKeyLogStore {

    /**
     * Holds one store per account; an accountId outside 0..3 throws ArrayIndexOutOfBoundsException
     * in getInstance.
     */
    public static final MlsKeyLogStore[] instances = new MlsKeyLogStore[4];

    public final int accountId;

    public MlsKeyLogStore(int accountId) {
        this.accountId = accountId;
    }

    /**
     * The class lock lets concurrent callers for the same account get the same instance.
     */
    public static MlsKeyLogStore getInstance(int accountId) {
        synchronized (MlsKeyLogStore.class) {
            if (instances[accountId] == null) {
                instances[accountId] = new MlsKeyLogStore(accountId);
            }
            return instances[accountId];
        }
    }

    /// Joins the consistency-proof parts of a key log into one byte array.
    public static byte[] concatBytes(@Nullable ArrayList<byte[]> consistency) {
        // Parts are joined in list order, so parts of 32 and 16 bytes give 48 bytes. A null list
        // gives an empty array, and a null part throws.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (consistency != null) {
            for (byte[] part : consistency) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }

    /// Stores the received key-log `head` unless a pinned head of the same or a larger size is
    /// already stored.
    public static void saveKeyLogHead(SharedPreferences prefs, String host, TLRPCMls.TL_mls_keyLogHead head, @Nullable byte[] storedKey, long storedSize) {
        // Nothing is pinned yet, so this head is always stored below.
        if (storedKey == null) {
            AppLog.info("mls: the key log of " + host + " is pinned now, at " + head.size + " keys");
        }
        if (storedKey != null && head.size <= storedSize) {
            // Neither an old or an equal log replaces the one already stored.
            return;
        }

        // The three entries are written in one edit, using the same host-prefixed names that
        // requestKeyLog reads back.
        prefs.edit()
                .putString(host + ".key", Base64.encodeToString(head.log_key, Base64.NO_WRAP))
                .putLong(host + ".size", head.size)
                .putString(host + ".root", Base64.encodeToString(head.root, Base64.NO_WRAP))
                .apply();
    }

    @Nullable
    public static byte[] readBase64Pref(SharedPreferences prefs, String key) {
        // A missing or empty entry, or one that is not valid Base64, gives null.
        String encoded = prefs.getString(key, null);
        if (encoded != null && !encoded.isEmpty()) {
            try {
                return Base64.decode(encoded, Base64.NO_WRAP);
            }
            catch (IllegalArgumentException e) {
                // The stored value is damaged.
            }
        }
        return null;
    }

    public static void logNoPackagesAdded(long userId, String host, ArrayList<?> packages) {
        AppLog.debug("mls: " + host + "; none of the " + packages.size() + " package(s) of " + userId + " is added");
    }

    /// Checks a signed key log by the pinned log key, by its size, and by the consistency proof
    /// to the log last seen. Returns the reason for refusing it, or null.
    @Nullable
    public static String validateKeyLog(TLRPCMls.TL_mls_keyLog res, @Nullable byte[] storedKey, long storedSize, @Nullable byte[] storedRoot) {
        TLRPCMls.TL_mls_keyLogHead head = res.head;
        // The signature is checked first, so none of the checks below runs on an unsigned head.
        if (head == null || !MlsCore.keyLogHeadIsSigned(head.size, head.root, head.date, head.log_key, head.signature)) {
            return "the key log's head is not signed by its own key";
        }
        // Without a pinned key, any head signed by its own key passes. The checks below need a
        // pinned head.
        if (storedKey != null && !Arrays.equals(storedKey, head.log_key)) {
            return "the key log is signed by another key than the one this phone pinned";
        }
        if (storedKey != null && head.size < storedSize) {
            return "the key log holds " + head.size + " keys, and this phone saw " + storedSize;
        }
        if (storedKey != null && head.size == storedSize && storedRoot != null && !Arrays.equals(storedRoot, head.root)) {
            return "the key log of " + head.size + " keys is not the one this phone saw";
        }
        // The consistency proof is checked only when the pinned size is positive, a root is stored
        // and the log has grown.
        if (storedKey != null && head.size > storedSize && storedSize > 0 && storedRoot != null
                && !MlsCore.keyLogProvesConsistency(storedSize, head.size, storedRoot, head.root, concatBytes(res.consistency))) {
            return "the key log of " + head.size + " keys does not hold the one of " + storedSize + " this phone saw";
        }
        return null;
    }

    /// Requests the key log of the own user from the current server, with the head pinned for
    /// that server as the base.
    public void requestKeyLog() {
        long selfUserId = AccountUserStore.getInstance(accountId).getClientUserId();
        // Nothing is requested without a client user ID.
        if (selfUserId == 0) return;

        // Reads this account's identity from the local MLS state.
        byte[] credential, root;
        // The session is closed before the lock is released. Failing to open it ends the request
        // silently.
        synchronized (KeyLogSource.getInstance(accountId).lock) {
            try (KeyLogSession session = KeyLogSource.getInstance(accountId).openSession()) {
                credential = MlsCore.getIdentityName(session.handle);
                root = MlsCore.getIdentitySignatureKey(session.handle);
            }
            catch (KeyLogException e) {
                return;
            }
        }

        if (credential == null || root == null) return;

        // Heads are pinned per host and port, so two ports of one host keep separate heads.
        String host = ServerAddress.host() + ":" + ServerAddress.port();
        SharedPreferences prefs = AppContextProvider.applicationContext
                .getSharedPreferences("mls_key_log", Context.MODE_PRIVATE);
        byte[] storedKey = readBase64Pref(prefs, host + ".key");
        long storedSize = prefs.getLong(host + ".size", 0);
        byte[] storedRoot = readBase64Pref(prefs, host + ".root");
        String ownRootsKey = host + ".own." + selfUserId;

        TLRPCMls.TL_mls_getKeyLog req = new TLRPCMls.TL_mls_getKeyLog();
        req.user_id = selfUserId;
        // Only a pinned head's size is sent as the known size.
        req.known_size = storedKey != null ? storedSize : 0;

        ConnectionsManager.getInstance(accountId).sendRequest(req,
                new MlsKeyLogDelegate(storedKey, storedSize, storedRoot, prefs, host, ownRootsKey, selfUserId, credential, root));
    }
}
