// Stand-in for the Adjust SDK's install-referrer receiver: Adjust is not served; only the members the app calls.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The referrer broadcast is accepted and ignored.
 */
public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
