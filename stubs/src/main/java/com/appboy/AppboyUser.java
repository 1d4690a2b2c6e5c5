// Stand-in for Appboy's (Braze) user object: Appboy is not served; only the members the app calls.
package com.appboy;

/**
 * Every setter is accepted and ignored.
 */
public class AppboyUser {

    public void setCustomUserAttribute(String key, String value) {
    }

    public void setCustomUserAttribute(String key, boolean value) {
    }

    public void unsetCustomUserAttribute(String key) {
    }

    public void incrementCustomUserAttribute(String key) {
    }

    public void setCustomAttributeArray(String key, String[] values) {
    }

    public void setFirstName(String firstName) {
    }

    public void setEmail(String email) {
    }

    public void setPhoneNumber(String phoneNumber) {
    }
}
