package mlsnative;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's native MLS library, reached through libmls (mls_standin.c). Identities
 * (a name and an Ed25519 key pair) and their key packages work; the key-log checks are computed
 * for real: the head's Ed25519 signature over size (8 bytes), date (4 bytes) and root, and
 * RFC 9162 Merkle inclusion and consistency proofs over SHA-256, whose leaves are user id
 * (8 bytes), name length (4 bytes), name and signature key. Groups, messages and recovery are
 * not in this stand-in: they answer null, 0, false or -1 with lastError set.
 */
public final class MlsNative {

    private static final byte[] X509_ED25519 = {0x30, 0x2a, 0x30, 0x05, 0x06, 0x03, 0x2b, 0x65, 0x70, 0x03, 0x21, 0x00};
    private static final String NO_GROUPS = "groups, messages and recovery are not in this stand-in";

    private static final HashMap<Long, Object[]> identities = new HashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final ThreadLocal<String> error = new ThreadLocal<>();

    private static <T> T fail(String message, T result) {
        error.set(message);
        return result;
    }

    public static String lastError() {
        return error.get();
    }

    // ---- identities and key packages

    private static long open(byte[] name, KeyPair keys) {
        long handle = nextHandle.getAndIncrement();
        synchronized (identities) {
            identities.put(handle, new Object[]{name.clone(), keys});
        }
        return handle;
    }

    private static Object[] identity(long handle) {
        synchronized (identities) {
            Object[] identity = identities.get(handle);
            return identity != null ? identity : fail("no identity " + handle, null);
        }
    }

    public static long identityNew(byte[] name) {
        try {
            return open(name, KeyPairGenerator.getInstance("Ed25519").generateKeyPair());
        }
        catch (GeneralSecurityException e) {
            return fail(e.toString(), 0L);
        }
    }

    /** name length (4), name, private key length (4), PKCS#8 private key, raw public key. */
    public static byte[] exportIdentity(long handle) {
        Object[] identity = identity(handle);
        if (identity == null) return null;
        byte[] name = (byte[]) identity[0];
        KeyPair keys = (KeyPair) identity[1];
        byte[] secret = keys.getPrivate().getEncoded();
        return ByteBuffer.allocate(8 + name.length + secret.length + 32).putInt(name.length).put(name)
                .putInt(secret.length).put(secret).put(raw(keys.getPublic())).array();
    }

    public static long openIdentity(byte[] data) {
        try {
            ByteBuffer in = ByteBuffer.wrap(data);
            byte[] name = new byte[in.getInt()];
            in.get(name);
            byte[] secret = new byte[in.getInt()];
            in.get(secret);
            byte[] pub = new byte[32];
            in.get(pub);
            KeyFactory factory = KeyFactory.getInstance("Ed25519");
            PrivateKey privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(secret));
            return open(name, new KeyPair(publicKey(pub), privateKey));
        }
        catch (RuntimeException | GeneralSecurityException e) {
            return fail("not an identity: " + e, 0L);
        }
    }

    public static void identityFree(long handle) {
        synchronized (identities) {
            identities.remove(handle);
        }
    }

    public static byte[] identityName0(long handle) {
        Object[] identity = identity(handle);
        return identity == null ? null : ((byte[]) identity[0]).clone();
    }

    public static byte[] identitySignatureKey0(long handle) {
        Object[] identity = identity(handle);
        return identity == null ? null : raw(((KeyPair) identity[1]).getPublic());
    }

    /** name length (2), name, signature key (32), fresh X25519 init key (32), Ed25519 signature (64). */
    public static byte[] keyPackage(long handle) {
        Object[] identity = identity(handle);
        if (identity == null) return null;
        try {
            byte[] name = (byte[]) identity[0];
            KeyPair keys = (KeyPair) identity[1];
            byte[] init = raw(KeyPairGenerator.getInstance("X25519").generateKeyPair().getPublic());
            ByteBuffer out = ByteBuffer.allocate(2 + name.length + 64 + 64).putShort((short) name.length).put(name)
                    .put(raw(keys.getPublic())).put(init);
            Signature signer = Signature.getInstance("Ed25519");
            signer.initSign(keys.getPrivate());
            signer.update(out.array(), 0, out.position());
            return out.put(signer.sign()).array();
        }
        catch (GeneralSecurityException e) {
            return fail(e.toString(), null);
        }
    }

    /** The package's parts [name, signature key] once its signature holds, else null. */
    private static byte[][] readKeyPackage(byte[] data) {
        try {
            ByteBuffer in = ByteBuffer.wrap(data);
            byte[] name = new byte[in.getShort()];
            in.get(name);
            byte[] key = new byte[32];
            in.get(key);
            int signed = in.position() + 32;
            if (data.length != signed + 64) return fail("not a key package", null);
            byte[] signature = Arrays.copyOfRange(data, signed, data.length);
            if (!verify(key, Arrays.copyOf(data, signed), signature)) return fail("the key package is not signed", null);
            return new byte[][]{name, key};
        }
        catch (RuntimeException e) {
            return fail("not a key package", null);
        }
    }

    public static byte[] keyPackageName0(byte[] data) {
        byte[][] parts = readKeyPackage(data);
        return parts == null ? null : parts[0];
    }

    public static byte[] keyPackageSignatureKey0(byte[] data) {
        byte[][] parts = readKeyPackage(data);
        return parts == null ? null : parts[1];
    }

    // ---- the key log

    public static boolean keyLogHeadIsSigned0(long size, byte[] root, int date, byte[] logKey, byte[] signature) {
        byte[] message = ByteBuffer.allocate(12 + root.length).putLong(size).putInt(date).put(root).array();
        return verify(logKey, message, signature);
    }

    public static boolean keyLogProvesInclusion0(long userId, byte[] name, byte[] signatureKey, long index, long size,
            byte[] proof, byte[] root) {
        if (index < 0 || index >= size || proof.length % 32 != 0) return false;
        byte[] leaf = ByteBuffer.allocate(13 + name.length + signatureKey.length).put((byte) 0).putLong(userId)
                .putInt(name.length).put(name).put(signatureKey).array();
        byte[] r = sha256(leaf);
        long fn = index, sn = size - 1;
        for (int i = 0; i < proof.length; i += 32) {
            byte[] p = Arrays.copyOfRange(proof, i, i + 32);
            if (sn == 0) return false;
            if ((fn & 1) == 1 || fn == sn) {
                r = node(p, r);
                while ((fn & 1) == 0 && fn != 0) {
                    fn >>= 1;
                    sn >>= 1;
                }
            } else {
                r = node(r, p);
            }
            fn >>= 1;
            sn >>= 1;
        }
        return sn == 0 && Arrays.equals(r, root);
    }

    public static boolean keyLogProvesConsistency0(long first, long second, byte[] firstRoot, byte[] secondRoot, byte[] proof) {
        if (first <= 0 || second <= first || proof.length == 0 || proof.length % 32 != 0) return false;
        int at = 0;
        byte[] start;
        if ((first & (first - 1)) == 0) {
            start = firstRoot;
        } else {
            start = Arrays.copyOfRange(proof, 0, 32);
            at = 32;
        }
        long fn = first - 1, sn = second - 1;
        while ((fn & 1) == 1) {
            fn >>= 1;
            sn >>= 1;
        }
        byte[] fr = start, sr = start;
        for (; at < proof.length; at += 32) {
            byte[] c = Arrays.copyOfRange(proof, at, at + 32);
            if (sn == 0) return false;
            if ((fn & 1) == 1 || fn == sn) {
                fr = node(c, fr);
                sr = node(c, sr);
                while ((fn & 1) == 0 && fn != 0) {
                    fn >>= 1;
                    sn >>= 1;
                }
            } else {
                sr = node(sr, c);
            }
            fn >>= 1;
            sn >>= 1;
        }
        return sn == 0 && Arrays.equals(fr, firstRoot) && Arrays.equals(sr, secondRoot);
    }

    // ---- groups, messages and recovery: not in this stand-in

    public static long groupCreate(long identity) { return fail(NO_GROUPS, 0L); }
    public static long groupJoin(long identity, byte[] welcome) { return fail(NO_GROUPS, 0L); }
    public static long groupLoad(long identity, byte[] state) { return fail(NO_GROUPS, 0L); }
    public static void groupFree(long group) { }
    public static byte[][] addMembers(long group, long identity, byte[] keyPackages) { return fail(NO_GROUPS, null); }
    public static byte[] removeMembers(long group, long identity, byte[] indexes) { return fail(NO_GROUPS, null); }
    public static boolean acceptCommit(long group, long identity) { return fail(NO_GROUPS, false); }
    public static boolean abandonCommit(long group, long identity) { return fail(NO_GROUPS, false); }
    public static int applyCommit(long group, long identity, byte[] message) { return fail(NO_GROUPS, -1); }
    public static boolean groupForget(long group, byte[] state) { return fail(NO_GROUPS, false); }
    public static byte[] encrypt(long group, long identity, byte[] plaintext) { return fail(NO_GROUPS, null); }
    public static byte[] decrypt(long group, long identity, byte[] ciphertext) { return fail(NO_GROUPS, null); }
    public static byte[] recoveryAuthSecret(byte[] phrase) { return fail(NO_GROUPS, null); }
    public static byte[] recoveryPhrase(int words) { return fail(NO_GROUPS, null); }
    public static int recoveryDerivation() { return fail(NO_GROUPS, -1); }
    public static byte[] groupId(long group) { return fail(NO_GROUPS, null); }
    public static int memberCount(long group) { return fail(NO_GROUPS, -1); }
    public static long epoch(long group) { return fail(NO_GROUPS, -1L); }
    public static byte[] memberNames(long group) { return fail(NO_GROUPS, null); }
    public static byte[] stagedMemberNames(long group) { return fail(NO_GROUPS, null); }
    public static byte[] messageGroupId0(byte[] message) { return fail(NO_GROUPS, null); }

    // ---- helpers

    private static byte[] raw(PublicKey key) {
        byte[] encoded = key.getEncoded();
        return Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length);
    }

    private static PublicKey publicKey(byte[] raw) throws GeneralSecurityException {
        byte[] encoded = Arrays.copyOf(X509_ED25519, X509_ED25519.length + 32);
        System.arraycopy(raw, 0, encoded, X509_ED25519.length, 32);
        return KeyFactory.getInstance("Ed25519").generatePublic(new X509EncodedKeySpec(encoded));
    }

    private static boolean verify(byte[] key, byte[] message, byte[] signature) {
        if (key.length != 32) return false;
        try {
            Signature verifier = Signature.getInstance("Ed25519");
            verifier.initVerify(publicKey(key));
            verifier.update(message);
            return verifier.verify(signature);
        }
        catch (GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }

    private static byte[] node(byte[] left, byte[] right) {
        return sha256(ByteBuffer.allocate(65).put((byte) 1).put(left).put(right).array());
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        }
        catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
