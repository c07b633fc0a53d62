package org.telegram.ui.Wallet;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * Stand-in for the wallet's crypto engine (native code that can't be had here). It answers the
 * parts the request asks for: "account" gets a walletStateInit, here the SHA-256 of the wallet key
 * and key bytes, in Base64. A closed engine throws.
 */
public final class WalletEngine2 {

    public static JSONObject tonConnectCrypto(EventBus engine, TL_wallet.tonConnectSession session, String walletKey, byte[] keyBytes, JSONObject request) throws Exception {
        if (engine.isClosed()) {
            throw new IllegalStateException("ENGINE_CLOSED");
        }
        JSONObject out = new JSONObject();
        if (request.optBoolean("account")) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(walletKey.getBytes(StandardCharsets.UTF_8));
            digest.update(keyBytes);
            out.put("account", new JSONObject().put("walletStateInit", Base64.encodeToString(digest.digest(), Base64.NO_WRAP)));
        }
        return out;
    }
}
