package pl.quadetor.utils;

import android.os.Build;

import java.io.File;

/**
 * Tells whether the device looks rooted or modified, for the security notice on the address
 * screen. Only the usual signs are checked: a build signed with test keys, or an su binary or
 * Superuser app in a system location.
 */
public final class DeviceSecurity {

    private static final String[] ROOT_PATHS = {
            "/system/app/Superuser.apk",
            "/system/bin/su",
            "/system/xbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su"
    };

    private DeviceSecurity() {
    }

    public static boolean isDeviceCompromised() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
