/*
 * Thin view over AppPreferenceStore: the session token is stored and read through the store's
 * password field, and login state comes straight from the store.
 */
package pl.quadetor.api;

import pl.quadetor.storage.AppPreferenceStore;

public final class Session {
    private AppPreferenceStore preferences;

    public Session(AppPreferenceStore preferenceStore) {
        this.preferences = preferenceStore;
    }

    public String getToken() {
        return preferences.getPassword();
    }

    public String getLogin() {
        return preferences.getLogin();
    }

    public boolean isLoggedIn() {
        return preferences.isLoggedIn();
    }

    public void setToken(String token) {
        preferences.setPassword(token);
    }

}
