package pl.quadetor.storage.crypto;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers for the ciphers: text to bytes, and bytes to and from hex text.
 */
public final class CryptoUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private CryptoUtils() {
    }

    /**
     * The UTF-8 bytes of the text. A null text gives an empty array, so a missing device id still
     * yields an all-zero IV once padded.
     */
    public static byte[] toBytes(String text) {
        if (text == null) {
            return new byte[0];
        }
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Lower-case hex, two digits per byte.
     */
    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 0xff;
            chars[i * 2] = HEX_DIGITS[value >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[value & 0x0f];
        }
        return new String(chars);
    }

    /**
     * Reverse of toHex; either letter case is accepted. Odd-length or non-hex text throws
     * IllegalArgumentException.
     */
    public static byte[] fromHex(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd hex length: " + hex.length());
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex value: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
