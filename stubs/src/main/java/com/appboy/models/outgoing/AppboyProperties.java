// Stand-in for Appboy's (Braze) event properties: Appboy is not served; only the members the app calls.
package com.appboy.models.outgoing;

/**
 * Properties are accepted and ignored.
 */
public class AppboyProperties {

    public void addProperty(String key, String value) {
    }

    public void addProperty(String key, double value) {
    }
}
