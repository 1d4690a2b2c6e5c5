// Stand-in for the Adjust SDK's install-referrer receiver: Adjust is not served; only the members the app calls.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sends nothing. It only keeps the last referrer it was handed (the broadcast's "referrer" extra, which the
 * SDK's own receiver reads), so a check can read it back.
 */
public class AdjustReferrerReceiver extends BroadcastReceiver {

    /** The last referrer handed over. */
    public static volatile String referrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        referrer = intent.getStringExtra("referrer");
    }
}
