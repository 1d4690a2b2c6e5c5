/*
 * Turns a password into a 128-bit AES key with PBKDF2-HMAC-SHA1, 206 iterations and the salt from
 * getSalt, so the same password always yields the same key.
 */
package pl.quadetor.security;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class PasswordKeyDeriver {
    public Key deriveKey(String password) {
        try {
            // The last argument is the key length in bits, so getEncoded gives 16 bytes; a null
            // password fails on toCharArray with a NullPointerException.
            SecretKey secretKey = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                                                  .generateSecret(new PBEKeySpec(password.toCharArray(), getSalt(), 206, 128));

            return new SecretKeySpec(secretKey.getEncoded(), "AES");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    private byte[] getSalt() {

        StringBuilder secret = new StringBuilder();

        // The salt is the reversed concatenation of these parts
        secret.append("PP")
              .append("saltPP")
              .append("pl.quadetor")
              .append("( \u0361\u00b0 \u035c\u0296 \u0361\u00b0)")
              .reverse();

        // The reversed text is encoded with the platform default charset to form the salt bytes.
        return secret.toString().getBytes();
    }
}
