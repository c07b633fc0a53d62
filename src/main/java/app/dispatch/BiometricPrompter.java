package app.dispatch;

import androidx.biometric.BiometricPrompt;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * Asks for biometric authentication to open the secret stored as hex of its ciphertext.
 */
public final class BiometricPrompter {
    public SecretKey key;
    public String encryptedSecret;

    /** A cipher on key, set to decrypt or encrypt; null when it can't be made. */
    public BiometricPrompt.CryptoObject createCryptoObject(boolean decrypt) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(decrypt ? Cipher.DECRYPT_MODE : Cipher.ENCRYPT_MODE, key);
            return new BiometricPrompt.CryptoObject(cipher);
        }
        catch (Exception e) {
            return null;
        }
    }
}
