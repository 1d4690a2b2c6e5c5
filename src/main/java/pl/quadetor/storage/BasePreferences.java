/*
 * Stores values in the default shared preferences as ciphertext from EncryptedPreferences, turning
 * booleans, ints and longs into strings and lists and objects into Gson JSON first. Every value
 * write ends in putEncrypted, and reads of encrypted keys go through getDecrypted. The migrating
 * readers take an older plain key and a new encrypted key: a usable plain value is saved again in
 * encrypted form and its plain key removed, otherwise the encrypted key is read. Writes and
 * removals use apply(), so they are queued rather than written at once.
 */
package pl.quadetor.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import pl.quadetor.model.Address;
import pl.quadetor.model.LastOrderInfo;
import pl.quadetor.model.user.User;
import pl.quadetor.storage.crypto.keys.EncryptedPreferences;

public abstract class BasePreferences {
    /**
     * EncryptedPreferences keeps its "uuid" entry in this same default file.
     */
    private final SharedPreferences prefs;
    private EncryptedPreferences secureStore;
    private final Gson gson;

    BasePreferences(Context context, Gson gson) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        secureStore = new EncryptedPreferences(context);
        this.gson = gson;
    }

    void putBoolean(String key, boolean value) {
        putEncrypted(key, String.valueOf(value));
    }

    // Moves a plain value stored under old_key to the encrypted key, then reads the encrypted one.
    boolean getBooleanMigrating(String old_key, String key) {
        boolean b = prefs.getBoolean(old_key, false);
        // A plain false is never migrated and its key remains; the encrypted value is read
        // instead, and null parses to false.
        if (b) {
            putBoolean(key, b);
            removePlain(old_key);
            return true;
        } else {
            return Boolean.valueOf(getDecrypted(key));
        }
    }

    int getIntMigrating(String old_key, String key) {
        int old_value = prefs.getInt(old_key, 0);
        // Only a positive plain int is migrated; zero or a negative value leaves the plain key and
        // falls through to the encrypted value.
        if (old_value > 0) {
            putInt(key, old_value);
            removePlain(old_key);
            return old_value;
        } else {
            String new_value_str = getDecrypted(key);
            try {
                return Integer.parseInt(new_value_str);
            } catch (NumberFormatException e) {
                // Also reached when the encrypted key is missing, because parsing null throws; the
                // result is then the plain value, which is 0 when absent.
                return old_value;
            }
        }
    }

    // Falls back to the raw stored value when it cannot be decrypted.
    protected String getDecrypted(String key) {
        String string = prefs.getString(key, null);
        if (string == null)
            return null;
        try {
            // AesCipher throws IllegalArgumentException for text that is not hex or not whole
            // cipher blocks, so a value that was never encrypted is returned as stored.
            string = secureStore.decrypt(string);
            if (string == null || string.isEmpty())
                string = prefs.getString(key, null);
        } catch (IllegalArgumentException e) {
            string = prefs.getString(key, null);
        }
        return string;
    }

    void putEncrypted(String key, String value) {
        // A null value (logout's and a logged-out password change's missing login) removes the key.
        String encrypted = value == null ? null : secureStore.encrypt(value);
        prefs.edit().putString(key, encrypted).apply();
    }

    void removeKey(String key) {
        prefs.edit().remove(key).apply();
    }

    void putInt(String key, int value) {
        putEncrypted(key, String.valueOf(value));
    }

    void removePlain(String key) {
        prefs.edit().remove(key).apply();
    }

    <T> void putJson(String key, T data) {
        putEncrypted(key, gson.toJson(data));
    }

    <T> T getObjectMigrating(String old_key, String key, Class<T> cls) {
        // A plain value takes precedence over the encrypted one even when both exist, and it is
        // migrated before it is parsed.
        String json = prefs.getString(old_key, null);
        if (json != null) {
            putEncrypted(key, json);
            removePlain(old_key);
        } else {
            json = getDecrypted(key);
        }
        if (json != null) {
            try {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // These three model types are built by their own deserialize methods; any other
                // class goes through Gson.
                if (cls == User.class)
                    return (T) User.deserialize(jsonObject);
                if (cls == Address.class)
                    return (T) Address.deserialize(jsonObject);
                if (cls == LastOrderInfo.class)
                    return (T) LastOrderInfo.deserialize(jsonObject);
                return gson.fromJson(json, cls);
            } catch (Exception e) {
                // On a parse failure only the plain key is removed and the caller gets null; the
                // encrypted copy is kept.
                removePlain(old_key);
                return null;
            }
        } else {
            return null;
        }
    }

    protected String getStringMigrating(String old_key, String key) {
        String string = prefs.getString(old_key, null);
        // An empty plain string is not migrated and its key is left in place.
        if (string == null || string.isEmpty())
            string = getDecrypted(key);
        else {
            putEncrypted(key, string);
            removeKey(old_key);
        }
        return string;
    }

    <T> List<T> getListMigrating(String old_key, String key, Class<T> cls) {
        String texts = prefs.getString(old_key, null);
        if (texts != null) {
            putEncrypted(key, texts);
            removePlain(old_key);
        } else {
            texts = getDecrypted(key);
        }
        // Gson needs the ListType to know the element type; a missing value yields a new empty
        // mutable list.
        return texts != null ? gson.fromJson(texts, new ListType(cls)) : new ArrayList<>();
    }

    long getLong(String key) {
        String value = getDecrypted(key);
        try {
            // Long.parseLong throws on null, so an unset key reads as 0.
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    void putList(String key, List<?> list) {
        putEncrypted(key, gson.toJson(list));
    }

    void putLong(String key, long value) {
        putEncrypted(key, String.valueOf(value));
    }

    // Type token for List<wrapped> used by Gson.
    protected class ListType<T> implements ParameterizedType {
        private Class<?> wrapped;

        ListType(Class<T> wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{wrapped};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }
}
