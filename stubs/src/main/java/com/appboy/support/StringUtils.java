// Stand-in for Appboy's (Braze) string helper: Appboy is not served; only the member the app calls.
package com.appboy.support;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
