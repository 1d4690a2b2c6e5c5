/*
 * Constructing one creates a Handler on the current thread and keeps no reference to it.
 */
package pl.quadetor.utils;

import android.os.Handler;

public class MainHandlerHolder {

    public MainHandlerHolder() {
        new Handler();
    }
}
