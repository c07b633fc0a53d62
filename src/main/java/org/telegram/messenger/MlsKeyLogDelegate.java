/*
 * Handles a network response in one of three modes fixed by the constructor. In mode 0 it
 * validates a key log against this account's secret and signature keys, saves the log head, checks
 * each entry's inclusion proof against that head, and merges proven name and signature-key pairs
 * into a string set in shared preferences, warning and posting a notification event when a new
 * pair appears. Modes 1 and 2 only forward the response, the error and their stored arguments to a
 * GiftSendEvent run on the UI thread. The six Object fields hold different arguments per mode and
 * are cast back in run.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.dispatch4.ActivityHost;
import app.dispatch4.GiftSendEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.TLRPCMls;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarFragment;

// Response callback with three modes: 0 checks this account's keys in the MLS key log, 1 and 2 pass the response on in a GiftSendEvent
public final class MlsKeyLogDelegate implements RequestDelegate {

    /**
     * Selects the branch in run: 0, 1, or any other value for the default branch.
     */
    public final int mode;

    // the constructor arguments of the chosen mode
    public final Object first, second, third, fourth, fifth, sixth;
    /**
     * In mode 0 selfId identifies the account whose entries are proven; in mode 1 it holds the
     * star-gift cache key argument.
     */
    public final long accountId, selfId;

    /**
     * Mode 0: key_logCacheKey names where the head is saved and key_loggedCacheKey names the set
     * of seen pairs, both in key_logCache; ownName and ownSignatureKey form the own pair, which is
     * recorded without a warning.
     */
    public MlsKeyLogDelegate(byte[] secretKey, long accountId, byte[] signaturePrivateKey, SharedPreferences key_logCache, String key_logCacheKey,
                             String key_loggedCacheKey, long selfId, byte[] ownName, byte[] ownSignatureKey) {
        mode = 0;
        first = secretKey;
        this.accountId = accountId;
        second = signaturePrivateKey;
        fifth = key_logCache;
        this.cacheKey = key_logCacheKey;
        sixth = key_loggedCacheKey;
        this.selfId = selfId;
        third = ownName;
        fourth = ownSignatureKey;
    }

    /**
     * Mode 1: the timestamp is kept in cacheKey and the final long in selfId, and all are handed
     * to GiftSendEvent.
     */
    public MlsKeyLogDelegate(ActivityHost activityHost, BiometricCallback resultInvoke, Context activity, ActionBarFragment fragment,
                             long accountId, String timestamp,
                             TLRPC.TL_payments_paymentFormStarGift form, TL_stars.StarGift gift,
                             long key_stars_giftCacheKey) {
        mode = 1;
        first = activityHost;
        second = resultInvoke;
        third = activity;
        fourth = fragment;
        this.accountId = accountId;
        cacheKey = timestamp;
        fifth = form;
        sixth = gift;
        this.selfId = key_stars_giftCacheKey;
    }

    /**
     * Mode 2: same UI arguments as mode 1, with a TL object and text in place of form and gift.
     */
    public MlsKeyLogDelegate(ActivityHost tab, BiometricCallback resultInvoke, Context activity, ActionBarFragment fragment,
                             long accountId, String timestamp, long selfId, TLObject tabs, TLRPC.TL_textWithEntities text) {
        mode = 2;
        first = tab;
        second = resultInvoke;
        third = activity;
        fourth = fragment;
        this.accountId = accountId;
        cacheKey = timestamp;
        this.selfId = selfId;
        fifth = tabs;
        sixth = text;
    }

    /**
     * In mode 0 the preference key for the saved head; in modes 1 and 2 the timestamp argument.
     */
    public final String cacheKey;

    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        switch (mode) {
            case 0: {
                byte[] secretKey = (byte[]) first, signaturePrivateKey = (byte[]) second;
                SharedPreferences key_logCache = (SharedPreferences) fifth;
                String key_loggedCacheKey = (String) sixth;
                byte[] ownName = (byte[]) third, ownSignatureKey = (byte[]) fourth;
                // A non-null error or any other response type ends mode 0 without touching the
                // cache.
                if (error == null && response instanceof TLRPCMls.TL_mls_keyLog) {
                    TLRPCMls.TL_mls_keyLog keyLog = (TLRPCMls.TL_mls_keyLog) response;
                    long accountId = this.accountId;
                    // validateKeyLog returns null on success and a reason otherwise; on failure
                    // nothing is saved and no entry is read.
                    String reason = MlsKeyLogStore.validateKeyLog(keyLog, secretKey, accountId, signaturePrivateKey);
                    if (reason != null) {
                        AppLog.warn("mls: " + reason + "; this account's keys are not read from it");
                        break;
                    }
                    TLRPCMls.TL_mls_keyLogHead head = keyLog.head;
                    // Saved only after validation passes; its size and root serve each inclusion
                    // proof below.
                    MlsKeyLogStore.saveKeyLogHead(key_logCache, cacheKey, head, secretKey, accountId);
                    // keys of this account already seen, stored as base64 "name:signature key" pairs
                    Set<String> known = key_logCache.getStringSet(key_loggedCacheKey, null), keys = new HashSet<>(known == null ? Collections.<String>emptySet() : known);
                    List<String> added = new ArrayList<>();
                    // With no stored set yet, pairs under other names are recorded but not
                    // reported, while a pair under ownName with a different signature key is still
                    // reported.
                    boolean seenEmpty = known == null;
                    for (TLRPCMls.TL_mls_keyLogEntry entry : keyLog.entries) {
                        byte[] name = entry.name, signatureKey = entry.signature_key;
                        long index = entry.index, size = head.size;
                        // The proof parts are joined into one byte array for the inclusion check.
                        byte[] proof = MlsKeyLogStore.concatBytes(entry.proof), root = head.root;
                        // Entries whose proof does not reach the head root are skipped, so they
                        // are neither stored nor reported.
                        if (!MlsCore.keyLogProvesInclusion(selfId, name, signatureKey, index, size, proof, root)) {
                            AppLog.warn("mls: entry " + entry.index + " of this account does not prove itself in the key log");
                            continue;
                        }
                        // Example: name bytes "ab" and key bytes "cd" give the pair "YWI=:Y2Q=".
                        String pair = Base64.encodeToString(entry.name, Base64.NO_WRAP) + ":" + Base64.encodeToString(entry.signature_key, Base64.NO_WRAP);
                        boolean sameName = Arrays.equals(entry.name, ownName);
                        // The exact own pair is stored silently; any other pair is reported only
                        // if keys.add returns true, meaning it was neither stored before nor seen
                        // earlier in this response, and the first-pass rule allows it.
                        if (sameName && Arrays.equals(entry.signature_key, ownSignatureKey)) {
                            keys.add(pair);
                        } else if (keys.add(pair) && (!seenEmpty || sameName)) added.add(new String(entry.name, StandardCharsets.UTF_8));
                    }
                    // The whole merged set is written back, so pairs stored earlier but absent
                    // from this response are kept.
                    key_logCache.edit().putStringSet(key_loggedCacheKey, keys).apply();
                    AppLog.info("mls: watching " + keys.size() + " key(s) of this account in the key log of " + head.size);
                    if (!added.isEmpty()) {
                        AppLog.warn("mls: a key of a new device appeared in this account: " + TextUtils.join(", ", added));
                        // Posted to the UI thread only when at least one new pair was reported.
                        AndroidUtilities.runOnUIThread(new NotificationEvent(10));
                    }
                }
                break;
            }
            case 1: {
                ActivityHost activityHost = (ActivityHost) first;
                BiometricCallback resultInvoke = (BiometricCallback) second;
                Context activity = (Context) third;
                ActionBarFragment fragment = (ActionBarFragment) fourth;
                TLRPC.TL_payments_paymentFormStarGift form = (TLRPC.TL_payments_paymentFormStarGift) fifth;
                TL_stars.StarGift gift = (TL_stars.StarGift) sixth;
                // Forwards the response and error unchanged, together with form and gift.
                AndroidUtilities.runOnUIThread(new GiftSendEvent(activityHost, response, error, resultInvoke, activity, fragment, accountId, cacheKey, form, gift, selfId));
            } break;
            // Any mode other than 0 or 1 takes this branch, using the mode 2 constructor's
            // arguments.
            default: {
                ActivityHost activityHost = (ActivityHost) first;
                BiometricCallback resultInvoke = (BiometricCallback) second;
                Context activity = (Context) third;
                ActionBarFragment fragment = (ActionBarFragment) fourth;
                TLObject tab = (TLObject) fifth;
                TLRPC.TL_textWithEntities text = (TLRPC.TL_textWithEntities) sixth;
                AndroidUtilities.runOnUIThread(new GiftSendEvent(activityHost, response, error, resultInvoke, activity, fragment, accountId, cacheKey, selfId, tab, text));
            } break;
        }
    }

}
