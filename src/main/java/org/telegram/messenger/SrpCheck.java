/*
 * Builds the SRP answer to a two-step password prompt. compute checks the server's algorithm and
 * numbers, derives x through passwordHash, then k, a random secret a, A, u and the shared key K,
 * and finally M1 through proof. Every hash uses sha256 over concatenated parts, and every number
 * is first made 256 bytes long by pad, so both sides hash identical byte strings.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The two-step password check (SRP-2048 over SHA-256): proves the password to the server from the
 * parameters it sent, without sending the password.
 */
public final class SrpCheck {

    /**
     * Source of the secret exponent a.
     */
    private static final SecureRandom random = new SecureRandom();

    /** The check of password against the server's parameters, or null when they can't be used. */
    public static TLRPC.TL_inputCheckPasswordSRP compute(String password, TL_account.Password params) {
        // Any other algorithm, or a missing B, gives null instead of a check.
        if (!(params.current_algo instanceof TLRPC.TL_passwordKdfAlgoSHA256SHA256PBKDF2HMACSHA512iter100000SHA256ModPow) || params.srp_B == null) {
            return null;
        }
        TLRPC.TL_passwordKdfAlgoSHA256SHA256PBKDF2HMACSHA512iter100000SHA256ModPow algo = (TLRPC.TL_passwordKdfAlgoSHA256SHA256PBKDF2HMACSHA512iter100000SHA256ModPow) params.current_algo;
        BigInteger p = new BigInteger(1, algo.p);
        BigInteger g = BigInteger.valueOf(algo.g);
        BigInteger B = new BigInteger(1, params.srp_B);
        // p must be exactly 2048 bits and B must lie in 1 to p-1; otherwise null is returned.
        if (p.bitLength() != 2048 || B.signum() <= 0 || B.compareTo(p) >= 0) {
            return null;
        }
        BigInteger x = new BigInteger(1, passwordHash(password.getBytes(StandardCharsets.UTF_8), algo));
        // k = H(pad(p) | pad(g)), the multiplier applied to the verifier term.
        BigInteger k = new BigInteger(1, sha256(pad(p), pad(g)));
        // A random 2048-bit a, so A changes on every call.
        BigInteger a = new BigInteger(2048, random);
        byte[] A = pad(g.modPow(a, p));
        byte[] paddedB = pad(B);
        // u = H(A | B), with both numbers padded.
        BigInteger u = new BigInteger(1, sha256(A, paddedB));
        // S = (B - k * g^x) ^ (a + u * x) mod p, the secret that the server reaches from A and its verifier.
        BigInteger t = B.subtract(k.multiply(g.modPow(x, p))).mod(p);
        // K is the hash of the padded shared secret.
        byte[] K = sha256(pad(t.modPow(a.add(u.multiply(x)), p)));
        TLRPC.TL_inputCheckPasswordSRP check = new TLRPC.TL_inputCheckPasswordSRP();
        // Echoes the server's id so it can match this answer to the parameters it sent.
        check.srp_id = params.srp_id;
        check.A = A;
        check.M1 = proof(algo, A, paddedB, K);
        return check;
    }

    /** x: SH(PBKDF2-HMAC-SHA512(SH(SH(password, salt1), salt2), salt1, 100000), salt2). */
    public static byte[] passwordHash(byte[] password, TLRPC.TL_passwordKdfAlgoSHA256SHA256PBKDF2HMACSHA512iter100000SHA256ModPow algo) {
        // The inner hashes are SH(password, salt1) = H(salt1 | password | salt1), then SH of that
        // with salt2.
        byte[] hash = sha256(algo.salt2, sha256(algo.salt1, password, algo.salt1), algo.salt2);
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(hash, "HmacSHA512"));
            mac.update(algo.salt1);
            // The first PBKDF2 block: the salt followed by the block index 1 as four big-endian
            // bytes. One block is enough because HMAC-SHA512 yields 64 bytes.
            byte[] block = mac.doFinal(new byte[]{0, 0, 0, 1});
            byte[] kdf = block.clone();
            // The remaining 99999 iterations each re-MAC the previous block and XOR it into the
            // result.
            for (int i = 1; i < 100000; i++) {
                block = mac.doFinal(block);
                for (int j = 0; j < kdf.length; j++) {
                    kdf[j] ^= block[j];
                }
            }
            return sha256(algo.salt2, kdf, algo.salt2);
        } catch (java.security.GeneralSecurityException e) {
            // Wraps the checked exception of a missing HMAC algorithm.
            throw new IllegalStateException(e);
        }
    }

    /** M1 = H(H(p) xor H(g) | H(salt1) | H(salt2) | A | B | K). */
    public static byte[] proof(TLRPC.TL_passwordKdfAlgoSHA256SHA256PBKDF2HMACSHA512iter100000SHA256ModPow algo, byte[] A, byte[] B, byte[] K) {
        byte[] hp = sha256(pad(new BigInteger(1, algo.p)));
        byte[] hg = sha256(pad(BigInteger.valueOf(algo.g)));
        // XORs the two 32-byte hashes in place into hp.
        for (int i = 0; i < hp.length; i++) {
            hp[i] ^= hg[i];
        }
        return sha256(hp, sha256(algo.salt1), sha256(algo.salt2), A, B, K);
    }

    /** The number as 256 big-endian bytes. */
    public static byte[] pad(BigInteger value) {
        byte[] bytes = value.toByteArray();
        byte[] out = new byte[256];
        // toByteArray can add a leading sign byte, giving 257 bytes for a 2048-bit value. Keeping
        // the last 256 bytes drops that byte, and shorter values are zero-filled on the left.
        // Example: g = 3 gives 255 zeros then 3.
        int length = Math.min(bytes.length, 256);
        System.arraycopy(bytes, bytes.length - length, out, 256 - length, length);
        return out;
    }

    /**
     * Hashes the parts concatenated in the order given.
     */
    public static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                digest.update(part);
            }
            return digest.digest();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
