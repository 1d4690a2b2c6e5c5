/*
 * Encrypts strings with AES in CBC mode with PKCS7 padding and hex-encodes the ciphertext, using
 * an IV that is fixed for each instance and derived from a device id. Decryption accepts only hex
 * in whole byte pairs, turns a bad block size into IllegalArgumentException, and turns a padding
 * failure into a repeatable pseudo-random string.
 */
package pl.quadetor.storage.crypto.cipher;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;

import pl.quadetor.storage.crypto.CryptoUtils;

public class AesCipher implements StringCipher {
    /**
     * It needs at least one pair of hex digits, so an empty string is rejected as well.
     */
    private static final Pattern HEX_PATTERN = Pattern.compile("^([0-9a-fA-F]{2})+$");
    private AlgorithmParameterSpec ivSpec;

    public AesCipher(String deviceId) {
        // The device id bytes are cut or zero-padded to the 16 bytes an AES IV needs.
        byte[] ivBytes = Arrays.copyOf(CryptoUtils.toBytes(deviceId), 16);
        ivSpec = new IvParameterSpec(ivBytes);
    }

    @Override
    public String encrypt(Key key, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            byte[] bytes = cipher.doFinal(data.getBytes());
            // The output is twice the padded ciphertext length: the 4-byte input "true" fills one
            // 16-byte block and gives 32 hex characters.
            return CryptoUtils.toHex(bytes);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String decrypt(Key key, String data) {
        if (!HEX_PATTERN.matcher(data).matches())
            throw new IllegalArgumentException("Not a hex value!");
        byte[] bytes = CryptoUtils.fromHex(data);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            bytes = cipher.doFinal(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (BadPaddingException e) {
            // A wrong key yields deterministic pseudo-random text instead of an error.
            long fakeSeed = (long) data.hashCode() ^ (long) key.hashCode();
            // Here bytes still holds the ciphertext, so a 32-byte ciphertext yields 16 random
            // bytes, decoded as UTF-8 with any invalid sequences replaced.
            return generateFallbackString(bytes.length / 2, fakeSeed);
        } catch (IllegalBlockSizeException e) {
            throw new IllegalArgumentException("Not an encrypted value!", e);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    private String generateFallbackString(int length, long fakeSeed) {
        Random random = new Random(fakeSeed);
        byte[] randomBytes = new byte[length];
        random.nextBytes(randomBytes);
        return new String(randomBytes, StandardCharsets.UTF_8);
    }
}
