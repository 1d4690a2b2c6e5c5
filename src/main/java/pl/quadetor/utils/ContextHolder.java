/*
 * Accepts a Context on construction but keeps no state at all.
 */
package pl.quadetor.utils;

import android.content.Context;

public class ContextHolder {

    public ContextHolder(Context context) {

    }
}
