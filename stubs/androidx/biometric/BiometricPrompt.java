package androidx.biometric;

import javax.crypto.Cipher;

/** Stand-in for androidx.biometric's BiometricPrompt: only its CryptoObject (a cipher holder) is used. */
public final class BiometricPrompt {
    /** The cipher that an authentication unlocks. */
    public static final class CryptoObject {
        private final Cipher cipher;

        public CryptoObject(Cipher cipher) {
            this.cipher = cipher;
        }

        public Cipher getCipher() {
            return cipher;
        }
    }
}
