/*
 * Builds an in-memory key log for one user so tests can feed the client realistic answers. Each
 * {name, key} pair becomes a hashed leaf. root, path and subproof compute tree hashes, inclusion
 * proofs and consistency proofs over leaf ranges. keyLog packs a head signed with a fresh Ed25519
 * key, every entry with its proof and an optional consistency proof. Keys must be added before
 * keyLog is called with a size no larger than the list. drain waits for a DispatchQueue and then
 * flushes the main looper.
 */
package org.telegram.messenger;

import android.os.Looper;

import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPCMls;

import java.nio.ByteBuffer;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A key log as the server keeps it, for the tests: one user's keys as RFC 9162 Merkle leaves under
 * a head signed with Ed25519, with inclusion and consistency proofs.
 */
final class KeyLogServer {

    final KeyPair logKey;
    final long userId;
    /**
     * Each element is {name, signature key}; its position in the list is its leaf index.
     */
    final List<byte[][]> keys = new ArrayList<>();

    KeyLogServer(long userId) throws Exception {
        this.userId = userId;
        logKey = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
    }

    static byte[] sha(byte[]... parts) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        for (byte[] part : parts) digest.update(part);
        return digest.digest();
    }

    byte[] leaf(int i) throws Exception {
        byte[] name = keys.get(i)[0], key = keys.get(i)[1];
        // Hashes a 0x00 prefix, the user id (8 bytes), the name length (4 bytes), then name and
        // key, so the same pair under another user gives another leaf.
        return sha(new byte[]{0}, ByteBuffer.allocate(12).putLong(userId).putInt(name.length).array(), name, key);
    }

    /** MTH of leaves [from, to). */
    byte[] root(int from, int to) throws Exception {
        if (to - from == 1) return leaf(from);
        // k is the largest power of two below the range size: 5 leaves split as [0,4) and [4,5), 2
        // leaves as [0,1) and [1,2); the 0x01 prefix keeps interior hashes apart from leaves.
        int k = Integer.highestOneBit(to - from - 1);
        return sha(new byte[]{1}, root(from, from + k), root(from + k, to));
    }

    /**
     * Recurses into the half holding m and appends the other half's root afterwards, so hashes run
     * from the leaf upward; for 3 leaves and m = 0 the proof is [leaf 1, leaf 2].
     */
    void path(int m, int from, int to, List<byte[]> out) throws Exception {
        if (to - from == 1) return;
        int k = Integer.highestOneBit(to - from - 1);
        if (m < k) {
            path(m, from, from + k, out);
            out.add(root(from + k, to));
        } else {
            path(m - k, from + k, to, out);
            out.add(root(from, from + k));
        }
    }

    /**
     * whole stays true while m is still the left edge of the whole tree, where the old root is
     * known and not sent; for 3 known of 5 the result is [leaf 2, leaf 3, root(0,2), leaf 4].
     */
    void subproof(int m, int from, int to, boolean whole, List<byte[]> out) throws Exception {
        if (m == to - from) {
            if (!whole) out.add(root(from, to));
            return;
        }
        int k = Integer.highestOneBit(to - from - 1);
        if (m <= k) {
            subproof(m, from, from + k, whole, out);
            out.add(root(from + k, to));
        } else {
            subproof(m - k, from + k, to, false, out);
            out.add(root(from, from + k));
        }
    }

    /** The log of its first size keys, with entries for all of them and the proof from known. */
    TLRPCMls.TL_mls_keyLog keyLog(int size, long known) throws Exception {
        TLRPCMls.TL_mls_keyLog log = new TLRPCMls.TL_mls_keyLog();
        log.head = new TLRPCMls.TL_mls_keyLogHead();
        log.head.size = size;
        log.head.root = root(0, size);
        // A fixed date makes heads repeatable; the date is part of the signed bytes.
        log.head.date = 1700000000;
        byte[] pub = logKey.getPublic().getEncoded();
        // The encoded public key is X.509 SubjectPublicKeyInfo, whose last 32 bytes are the raw
        // Ed25519 key.
        log.head.log_key = Arrays.copyOfRange(pub, pub.length - 32, pub.length);
        log.head.signature = sign(log.head);
        for (int i = 0; i < size; i++) {
            TLRPCMls.TL_mls_keyLogEntry entry = new TLRPCMls.TL_mls_keyLogEntry();
            entry.name = keys.get(i)[0];
            entry.signature_key = keys.get(i)[1];
            entry.index = i;
            path(i, 0, size, entry.proof);
            log.entries.add(entry);
        }
        // A consistency proof is built only when the client knows a non-empty smaller prefix;
        // known 0, equal to size or larger leaves it empty.
        if (known > 0 && known < size) subproof((int) known, 0, size, true, log.consistency);
        return log;
    }

    byte[] sign(TLRPCMls.TL_mls_keyLogHead head) throws Exception {
        Signature signer = Signature.getInstance("Ed25519");
        signer.initSign(logKey.getPrivate());
        // Signed bytes are size (8 bytes), date (4 bytes), then the root; log_key and signature
        // are not covered.
        signer.update(ByteBuffer.allocate(12 + head.root.length).putLong(head.size).putInt(head.date).put(head.root).array());
        return signer.sign();
    }

    /** Waits until the queue ran what was posted to it, then runs the UI thread's tasks. */
    static void drain(DispatchQueue queue) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        queue.postRunnable(done::countDown);
        // Waits at most 10 seconds for the latch task, then idles the main looper so callbacks
        // posted to the UI thread also run.
        done.await(10, TimeUnit.SECONDS);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
