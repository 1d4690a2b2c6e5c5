/*
 * Encrypts and decrypts preference strings with an AesCipher whose IV comes from the device's
 * ANDROID_ID, fetching the key anew on each call. On API 26 and later the key comes from
 * KeyStoreKeyProvider unless a "uuid" entry already exists in the default shared preferences. In
 * that case, and on older versions, it is derived from that UUID, which is created once when first
 * needed.
 */
package pl.quadetor.storage.crypto.keys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.security.Key;
import java.security.Security;
import java.util.UUID;

import org.spongycastle.jce.provider.BouncyCastleProvider;

import pl.quadetor.storage.crypto.cipher.AesCipher;
import pl.quadetor.storage.crypto.cipher.StringCipher;
import pl.quadetor.security.KeyStoreKeyProvider;
import pl.quadetor.security.PasswordKeyDeriver;

public class EncryptedPreferences {
    private StringCipher cipher;
    private SharedPreferences prefs;

    static {
        // Registers the Bouncy Castle provider once, when the class loads, before any cipher is
        // created.
        Security.addProvider(new BouncyCastleProvider());
    }

    public EncryptedPreferences(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        cipher = new AesCipher(deviceId);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String decrypt(String data) {
        return cipher.decrypt(getKey(), data);
    }

    public String encrypt(String data) {
        return cipher.encrypt(getKey(), data);
    }

    private String getOrCreateUuid() {
        // The UUID lives in the same default preferences as the values it protects, so removing it
        // changes the key and earlier ciphertext no longer decrypts.
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    // Keystore-backed key on API 26+, otherwise a key derived from a stored UUID.
    private Key getKey() {
        // A stored UUID keeps the derived key in use after an OS upgrade to 26 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !prefs.contains("uuid")) {
            return new KeyStoreKeyProvider().getKey();
        } else {
            PasswordKeyDeriver deriver = new PasswordKeyDeriver();
            return deriver.deriveKey(getOrCreateUuid());
        }
    }
}
