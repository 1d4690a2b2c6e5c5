/*
 * Broadcast receiver that passes each received context and intent unchanged to a new Adjust SDK
 * AdjustReferrerReceiver.
 */
package pl.quadetor.tracking.adjust;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;

public class AdjustInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new AdjustReferrerReceiver().onReceive(context, intent);
    }

}
