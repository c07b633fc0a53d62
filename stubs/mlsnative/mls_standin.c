/*
 * Stand-in for the app's native MLS library (libmls), which can't be had here. Each native method
 * of org.telegram.messenger.MlsCore, with the arguments in the order its callers pass them, is
 * handed to the static method of the same name in mlsnative.MlsNative (stubs/), which computes the
 * answer. Built by the pom with gcc into target/native/libmls.so.
 */
#include <jni.h>

static jmethodID impl(JNIEnv *env, const char *name, const char *sig, jclass *k) {
    *k = (*env)->FindClass(env, "mlsnative/MlsNative");
    return *k ? (*env)->GetStaticMethodID(env, *k, name, sig) : NULL;
}

JNIEXPORT jlong JNICALL Java_org_telegram_messenger_MlsCore_openIdentity(JNIEnv *env, jclass cls, jbyteArray a0) {
    jclass k; jmethodID m = impl(env, "openIdentity", "([B)J", &k);
    return m ? (*env)->CallStaticLongMethod(env, k, m, a0) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_exportIdentity(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "exportIdentity", "(J)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT void JNICALL Java_org_telegram_messenger_MlsCore_identityFree(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "identityFree", "(J)V", &k);
    if (m) (*env)->CallStaticVoidMethod(env, k, m, a0);
}

JNIEXPORT jlong JNICALL Java_org_telegram_messenger_MlsCore_groupCreate(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "groupCreate", "(J)J", &k);
    return m ? (*env)->CallStaticLongMethod(env, k, m, a0) : 0;
}

JNIEXPORT jlong JNICALL Java_org_telegram_messenger_MlsCore_groupJoin(JNIEnv *env, jclass cls, jlong a0, jbyteArray a1) {
    jclass k; jmethodID m = impl(env, "groupJoin", "(J[B)J", &k);
    return m ? (*env)->CallStaticLongMethod(env, k, m, a0, a1) : 0;
}

JNIEXPORT jlong JNICALL Java_org_telegram_messenger_MlsCore_groupLoad(JNIEnv *env, jclass cls, jlong a0, jbyteArray a1) {
    jclass k; jmethodID m = impl(env, "groupLoad", "(J[B)J", &k);
    return m ? (*env)->CallStaticLongMethod(env, k, m, a0, a1) : 0;
}

JNIEXPORT void JNICALL Java_org_telegram_messenger_MlsCore_groupFree(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "groupFree", "(J)V", &k);
    if (m) (*env)->CallStaticVoidMethod(env, k, m, a0);
}

JNIEXPORT jobjectArray JNICALL Java_org_telegram_messenger_MlsCore_addMembers(JNIEnv *env, jclass cls, jlong a0, jlong a1, jbyteArray a2) {
    jclass k; jmethodID m = impl(env, "addMembers", "(JJ[B)[[B", &k);
    return m ? (jobjectArray) (*env)->CallStaticObjectMethod(env, k, m, a0, a1, a2) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_removeMembers(JNIEnv *env, jclass cls, jlong a0, jlong a1, jbyteArray a2) {
    jclass k; jmethodID m = impl(env, "removeMembers", "(JJ[B)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0, a1, a2) : 0;
}

JNIEXPORT jboolean JNICALL Java_org_telegram_messenger_MlsCore_acceptCommit(JNIEnv *env, jclass cls, jlong a0, jlong a1) {
    jclass k; jmethodID m = impl(env, "acceptCommit", "(JJ)Z", &k);
    return m ? (*env)->CallStaticBooleanMethod(env, k, m, a0, a1) : 0;
}

JNIEXPORT jboolean JNICALL Java_org_telegram_messenger_MlsCore_abandonCommit(JNIEnv *env, jclass cls, jlong a0, jlong a1) {
    jclass k; jmethodID m = impl(env, "abandonCommit", "(JJ)Z", &k);
    return m ? (*env)->CallStaticBooleanMethod(env, k, m, a0, a1) : 0;
}

JNIEXPORT jint JNICALL Java_org_telegram_messenger_MlsCore_applyCommit(JNIEnv *env, jclass cls, jlong a0, jlong a1, jbyteArray a2) {
    jclass k; jmethodID m = impl(env, "applyCommit", "(JJ[B)I", &k);
    return m ? (*env)->CallStaticIntMethod(env, k, m, a0, a1, a2) : 0;
}

JNIEXPORT jboolean JNICALL Java_org_telegram_messenger_MlsCore_groupForget(JNIEnv *env, jclass cls, jlong a0, jbyteArray a1) {
    jclass k; jmethodID m = impl(env, "groupForget", "(J[B)Z", &k);
    return m ? (*env)->CallStaticBooleanMethod(env, k, m, a0, a1) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_encrypt(JNIEnv *env, jclass cls, jlong a0, jlong a1, jbyteArray a2) {
    jclass k; jmethodID m = impl(env, "encrypt", "(JJ[B)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0, a1, a2) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_decrypt(JNIEnv *env, jclass cls, jlong a0, jlong a1, jbyteArray a2) {
    jclass k; jmethodID m = impl(env, "decrypt", "(JJ[B)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0, a1, a2) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_recoveryAuthSecret(JNIEnv *env, jclass cls, jbyteArray a0) {
    jclass k; jmethodID m = impl(env, "recoveryAuthSecret", "([B)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_recoveryPhrase(JNIEnv *env, jclass cls, jint a0) {
    jclass k; jmethodID m = impl(env, "recoveryPhrase", "(I)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_org_telegram_messenger_MlsCore_recoveryDerivation(JNIEnv *env, jclass cls) {
    jclass k; jmethodID m = impl(env, "recoveryDerivation", "()I", &k);
    return m ? (*env)->CallStaticIntMethod(env, k, m) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_keyPackage(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "keyPackage", "(J)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_identityName0(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "identityName0", "(J)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jlong JNICALL Java_org_telegram_messenger_MlsCore_identityNew(JNIEnv *env, jclass cls, jbyteArray a0) {
    jclass k; jmethodID m = impl(env, "identityNew", "([B)J", &k);
    return m ? (*env)->CallStaticLongMethod(env, k, m, a0) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_identitySignatureKey0(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "identitySignatureKey0", "(J)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_groupId(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "groupId", "(J)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jint JNICALL Java_org_telegram_messenger_MlsCore_memberCount(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "memberCount", "(J)I", &k);
    return m ? (*env)->CallStaticIntMethod(env, k, m, a0) : 0;
}

JNIEXPORT jlong JNICALL Java_org_telegram_messenger_MlsCore_epoch(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "epoch", "(J)J", &k);
    return m ? (*env)->CallStaticLongMethod(env, k, m, a0) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_memberNames(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "memberNames", "(J)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_stagedMemberNames(JNIEnv *env, jclass cls, jlong a0) {
    jclass k; jmethodID m = impl(env, "stagedMemberNames", "(J)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_keyPackageName0(JNIEnv *env, jclass cls, jbyteArray a0) {
    jclass k; jmethodID m = impl(env, "keyPackageName0", "([B)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_keyPackageSignatureKey0(JNIEnv *env, jclass cls, jbyteArray a0) {
    jclass k; jmethodID m = impl(env, "keyPackageSignatureKey0", "([B)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jbyteArray JNICALL Java_org_telegram_messenger_MlsCore_messageGroupId0(JNIEnv *env, jclass cls, jbyteArray a0) {
    jclass k; jmethodID m = impl(env, "messageGroupId0", "([B)[B", &k);
    return m ? (jbyteArray) (*env)->CallStaticObjectMethod(env, k, m, a0) : 0;
}

JNIEXPORT jstring JNICALL Java_org_telegram_messenger_MlsCore_lastError(JNIEnv *env, jclass cls) {
    jclass k; jmethodID m = impl(env, "lastError", "()Ljava/lang/String;", &k);
    return m ? (jstring) (*env)->CallStaticObjectMethod(env, k, m) : 0;
}

JNIEXPORT jboolean JNICALL Java_org_telegram_messenger_MlsCore_keyLogHeadIsSigned0(JNIEnv *env, jclass cls, jlong a0, jbyteArray a1, jint a2, jbyteArray a3, jbyteArray a4) {
    jclass k; jmethodID m = impl(env, "keyLogHeadIsSigned0", "(J[BI[B[B)Z", &k);
    return m ? (*env)->CallStaticBooleanMethod(env, k, m, a0, a1, a2, a3, a4) : 0;
}

JNIEXPORT jboolean JNICALL Java_org_telegram_messenger_MlsCore_keyLogProvesInclusion0(JNIEnv *env, jclass cls, jlong a0, jbyteArray a1, jbyteArray a2, jlong a3, jlong a4, jbyteArray a5, jbyteArray a6) {
    jclass k; jmethodID m = impl(env, "keyLogProvesInclusion0", "(J[B[BJJ[B[B)Z", &k);
    return m ? (*env)->CallStaticBooleanMethod(env, k, m, a0, a1, a2, a3, a4, a5, a6) : 0;
}

JNIEXPORT jboolean JNICALL Java_org_telegram_messenger_MlsCore_keyLogProvesConsistency0(JNIEnv *env, jclass cls, jlong a0, jlong a1, jbyteArray a2, jbyteArray a3, jbyteArray a4) {
    jclass k; jmethodID m = impl(env, "keyLogProvesConsistency0", "(JJ[B[B[B)Z", &k);
    return m ? (*env)->CallStaticBooleanMethod(env, k, m, a0, a1, a2, a3, a4) : 0;
}
