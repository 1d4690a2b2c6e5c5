/*
 * Supplies the app's AES key from the Android Keystore. The key is returned from a fixed alias if
 * it already exists there, or generated there if it does not. getKey is the only public entry
 * point. It tries loadStoredKey first and falls back to createKey, whose KeyGenerator takes its
 * parameters from buildKeySpec, so both paths use the same alias. Keystore and crypto failures are
 * rethrown as unchecked exceptions.
 */
package pl.quadetor.security;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGenerator;

public class KeyStoreKeyProvider {
    private Key createKey() {
        try {
            // Generating through the AndroidKeyStore provider saves the new key under the spec's
            // alias, which is why a later loadStoredKey call finds it.
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            keyGenerator.init(buildKeySpec());

            return keyGenerator.generateKey();
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    private Key loadStoredKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            KeyStore.Entry entry = keyStore.getEntry("PPMobileAliasMain", null);
            // A missing alias, or an entry that is not a secret key, yields null, and getKey
            // treats null as the cue to create a key.
            if (entry instanceof KeyStore.SecretKeyEntry) {
                return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            } else {
                return null;
            }
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * AES-128 in CBC mode with PKCS7 padding, for encryption and decryption; with randomized
     * encryption off, callers may supply their own IV when encrypting.
     */
    private AlgorithmParameterSpec buildKeySpec() {
        return new KeyGenParameterSpec
                .Builder(
                "PPMobileAliasMain",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
        )
                .setKeySize(128)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setRandomizedEncryptionRequired(false)
                .build();
    }

    public Key getKey() {
        Key key = loadStoredKey();
        if(key == null) {
            key = createKey();
        }
        return key;
    }
}
