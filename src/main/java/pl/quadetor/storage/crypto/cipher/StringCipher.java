/*
 * Encrypts and decrypts strings with a key supplied on each call.
 */
package pl.quadetor.storage.crypto.cipher;

import java.security.Key;

public interface StringCipher {
    String encrypt(Key key, String data);

    String decrypt(Key key, String data);
}
