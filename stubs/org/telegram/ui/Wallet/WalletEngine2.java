package org.telegram.ui.Wallet;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.telegram.tgnet.tl.TL_wallet;

/**
 * Stand-in for the wallet's crypto engine (native code that can't be had here). It answers the
 * parts the request asks for: "account" gets a walletStateInit, here the SHA-256 of the wallet key
 * and key bytes, in Base64. A closed engine throws. A new wallet's key data is the SHA-256 of its
 * secret and its address "EQ" and the URL-safe Base64 of the key data's SHA-256; a signature is the
 * HMAC-SHA256 of the data under the key bytes and the wallet key.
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

    /** The wallet that the secret makes: its address and key data. */
    public static WalletAccount createWallet(byte[] secret) throws Exception {
        WalletAccount wallet = new WalletAccount();
        wallet.keyData = MessageDigest.getInstance("SHA-256").digest(secret);
        wallet.address = "EQ" + Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(wallet.keyData), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return wallet;
    }

    public static byte[] sign(String walletKey, byte[] keyBytes, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
        mac.update(walletKey.getBytes(StandardCharsets.UTF_8));
        return mac.doFinal(data);
    }

    /** The transfer's message: "address amount" lines of the items, then the message's signature. */
    public static byte[] buildTransfer(String walletKey, byte[] keyBytes, List<BalanceItem> items) throws Exception {
        StringBuilder message = new StringBuilder();
        for (BalanceItem item : items) {
            message.append(item.address).append(' ').append(item.amount).append('\n');
        }
        byte[] body = message.toString().getBytes(StandardCharsets.UTF_8);
        byte[] signature = sign(walletKey, keyBytes, body);
        byte[] boc = java.util.Arrays.copyOf(body, body.length + signature.length);
        System.arraycopy(signature, 0, boc, body.length, signature.length);
        return boc;
    }
}
