/*
 * Static Java front for a native library. Each public method forwards to a private native method,
 * passing long handles for identities, groups and key logs, and byte arrays for serialized data.
 * Some wrappers first check for null or empty arrays and then return false or null without calling
 * native code. The recovery-phrase helpers instead throw KeyLogException, whose message is the
 * library's last error or a fallback text. Handles returned by the create, load and join methods
 * are passed back in and have matching free methods.
 */
package org.telegram.messenger;

import java.nio.charset.StandardCharsets;

public final class MlsCore {


    public static boolean keyLogProvesInclusion(
        long keyLogHandle, byte[] checkpoint, byte[] proof, long index, long size, byte[] leaf, byte[] prime
    ) {
        // Any null array returns false before the native call; index and size are passed through
        // unchecked.
        if (checkpoint == null || proof == null || leaf== null || prime == null) {
            return false;
        }

        return MlsCore.keyLogProvesInclusion0(keyLogHandle, checkpoint, proof, index, size, leaf, prime);
    }

    public static byte[] getKeyPackageName(byte[] bytes) {
        // Null or empty input returns null without calling native code; otherwise the native
        // result is returned as is.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        return MlsCore.keyPackageName0(bytes);
    }

    public static byte[] getKeyPackageSignatureKey(byte[] bytes) {
        // Same guard as getKeyPackageName: null or empty bytes return null.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        return MlsCore.keyPackageSignatureKey0(bytes);
    }

    public static byte[] getMessageGroupId(byte[] bytes) {
        // Same guard: null or empty bytes return null.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        return MlsCore.messageGroupId0(bytes);
    }

    public static String deriveRecoveryKey(final String phrase) throws KeyLogException {
        // The phrase is encoded as UTF-8 and the native result is decoded as UTF-8. A null phrase
        // throws NullPointerException at getBytes, before the native call.
        final byte[] unique = MlsCore.recoveryAuthSecret(phrase.getBytes(StandardCharsets.UTF_8));
        if (unique == null) {
            throw newError("the phrase did not derive");
        }

        return new String(unique, StandardCharsets.UTF_8);
    }

    public static String createRecoveryPhrase() throws KeyLogException {
        // Passes 6 as the native words argument; a null result is turned into a thrown
        // KeyLogException.
        final byte[] phrase = MlsCore.recoveryPhrase(6);
        if (phrase == null) {
            throw newError("no recovery phrase was made");
        }

        return new String(phrase, StandardCharsets.UTF_8);
    }

    public static byte[] getIdentityName(final long identityHandle) {
        // No checks here: the handle goes straight to native code and its result is returned
        // unchanged.
        return MlsCore.identityName0(identityHandle);
    }

    public static byte[] getIdentitySignatureKey(final long identityHandle) {
        return MlsCore.identitySignatureKey0(identityHandle);
    }

    /**
     * Returns the native boolean unchanged; the reference array is not checked for null.
     */
    public static boolean forgetGroup(final long groupHandle, final byte[] reference) {
        return MlsCore.groupForget(groupHandle, reference);
    }

    public static byte[] getGroupId(final long groupHandle) {
        return MlsCore.groupId(groupHandle);
    }

    /**
     * Returns the native handle as is; this wrapper checks neither the welcome bytes nor the
     * result.
     */
    public static long joinGroup(final long identityHandle, final byte[] welcome) {
        return MlsCore.groupJoin(identityHandle, welcome);
    }

    /**
     * Returns the native two-dimensional array without changing it.
     */
    public static byte[][] addMembersToGroup(
        final long groupHandle, final long identityHandle, final byte[] packages
    ) {
        return MlsCore.addMembers(groupHandle, identityHandle, packages);
    }

    public static byte[] removeMembersFromGroup(
        final long groupHandle, final long identityHandle, final byte[] references
    ) {
        return MlsCore.removeMembers(groupHandle, identityHandle, references);
    }

    public static byte[] getMemberNames(final long groupHandle) {
        return MlsCore.memberNames(groupHandle);
    }

    public static byte[] getStagedMemberNames(final long groupHandle) {
        return MlsCore.stagedMemberNames(groupHandle);
    }

    /**
     * The timestamp is passed as the second native argument; the same holds for
     * abandonPendingCommit, applyCommitToGroup, encryptMessage and decryptMessage.
     */
    public static boolean acceptPendingCommit(final long groupHandle, final long acceptedAt) {
        return MlsCore.acceptCommit(groupHandle, acceptedAt);
    }

    public static boolean abandonPendingCommit(final long groupHandle, final long abandonedAt) {
        return MlsCore.abandonCommit(groupHandle, abandonedAt);
    }

    public static int applyCommitToGroup(
        final long groupHandle, final long receivedAt, final byte[] commit
    ) {
        return MlsCore.applyCommit(groupHandle, receivedAt, commit);
    }

    /**
     * Returns a new identity handle from the name bytes; like loadIdentity, it can be released
     * with freeIdentity.
     */
    public static long createIdentity(final byte[] name) {
        return MlsCore.identityNew(name);
    }

    public static byte[] encryptMessage(
        final long groupHandle, final long sentAt, final byte[] plaintext
    ) {
        return MlsCore.encrypt(groupHandle, sentAt, plaintext);
    }

    public static byte[] decryptMessage(
        final long groupHandle, final long receivedAt, final byte[] ciphertext
    ) {
        return MlsCore.decrypt(groupHandle, receivedAt, ciphertext);
    }

    public static long getEpoch(final long groupHandle) {
        return MlsCore.epoch(groupHandle);
    }

    /**
     * Released handles must not be reused; nothing here tracks whether a handle is still live.
     */
    public static void freeGroup(final long groupHandle) {
        MlsCore.groupFree(groupHandle);
    }

    public static byte[] getKeyPackage(final long identityHandle) {
        return MlsCore.keyPackage(identityHandle);
    }

    public static byte[] serializeIdentity(final long identityHandle) {
        return MlsCore.exportIdentity(identityHandle);
    }

    public static long loadIdentity(final byte[] data) {
        return MlsCore.openIdentity(data);
    }

    public static void freeIdentity(final long identityHandle) {
        MlsCore.identityFree(identityHandle);
    }

    /**
     * The handle passed in becomes the native groupCreate's first argument; loadGroup passes its
     * handle the same way.
     */
    public static long createGroup(final long parentGroupHandle) {
        return MlsCore.groupCreate(parentGroupHandle);
    }

    public static long loadGroup(final long parentGroupHandle, final byte[] data) {
        return MlsCore.groupLoad(parentGroupHandle, data);
    }

    /**
     * Builds the exception without throwing it; the library's last-error text is used unless it is
     * null or empty, and then the fallback message is used.
     */
    public static KeyLogException newError(final String fallback) {
        final var errorMessage = MlsCore.lastError();
        if (errorMessage == null || errorMessage.isEmpty()) {
            return new KeyLogException(fallback);
        }

        return new KeyLogException(errorMessage);
    }

    public static boolean keyLogHeadIsSigned(
        long keyLogHandle, byte[] verificationKeyList, int verificationKey, byte[] signature, byte[] prime
    ) {
        // Any null array returns false; the key index is passed through unchecked.
        if (verificationKeyList == null || signature == null || prime == null) {
            return false;
        }

        return MlsCore.keyLogHeadIsSigned0(keyLogHandle, verificationKeyList, verificationKey, signature, prime);
    }

    public static boolean keyLogProvesConsistency(
        long keyLogHandle, long olderIndex, byte[] olderCheckpoint, byte[] newerCheckpoint, byte[] proof
    ) {
        // Any null array returns false before native code runs.
        if (olderCheckpoint == null || newerCheckpoint == null || proof == null) {
            return false;
        }

        return MlsCore.keyLogProvesConsistency0(keyLogHandle, olderIndex, olderCheckpoint, newerCheckpoint, proof);
    }

    private static native long openIdentity(byte[] keyPair);

    private static native byte[] exportIdentity(long identityHandle);

    private static native void identityFree(long identityHandle);

    private static native long groupCreate(long identityHandle);

    private static native long groupJoin(long identityHandle, byte[] welcome);

    private static native long groupLoad(long identityHandle, byte[] state);

    private static native void groupFree(long groupHandle);

    private static native byte[][] addMembers(
        long groupHandle, long identityHandle, byte[] keyPackages
    );

    private static native byte[] removeMembers(
        long groupHandle, long identityHandle, byte[] indexes
    );

    private static native boolean acceptCommit(long groupHandle, long identityHandle);

    private static native boolean abandonCommit(long groupHandle, long identityHandle);

    private static native int applyCommit(long groupHandle, long identityHandle, byte[] message);

    private static native boolean groupForget(long groupHandle, byte[] state);

    private static native byte[] encrypt(
        long groupHandle, long identityHandle, byte[] plaintext
    );

    private static native byte[] decrypt(
        long groupHandle, long identityHandle, byte[] ciphertext
    );

    private static native byte[] recoveryAuthSecret(byte[] phrase);

    private static native byte[] recoveryPhrase(int words);

    /**
     * The only public native method; callers reach it directly, without a wrapper.
     */
    public static native int recoveryDerivation();

    private static native byte[] keyPackage(long identityHandle);

    private static native byte[] identityName0(long identityHandle);

    private static native long identityNew(byte[] name);

    private static native byte[] identitySignatureKey0(long identityHandle);

    private static native byte[] groupId(long groupHandle);

    private static native int memberCount(long groupHandle);

    private static native long epoch(long groupHandle);

    private static native byte[] memberNames(long groupHandle);

    private static native byte[] stagedMemberNames(long groupHandle);

    private static native byte[] keyPackageName0(byte[] keyPackage);

    private static native byte[] keyPackageSignatureKey0(byte[] keyPackage);

    private static native byte[] messageGroupId0(byte[] message);

    /**
     * Read only by newError, to build exception messages.
     */
    private static native String lastError();

    private static native boolean keyLogHeadIsSigned0(long keyLogHandle, byte[] verificationKeyList, int verificationKey, byte[] signature, byte[] prime);

    private static native boolean keyLogProvesInclusion0(long keyLogHandle, byte[] checkpoint, byte[] proof, long index, long size, byte[] leaf, byte[] prime);

    private static native boolean keyLogProvesConsistency0(long keyLogHandle, long olderIndex, byte[] olderCheckpoint, byte[] newerCheckpoint, byte[] proof);
}
