/*
 * Handles push broadcasts whose actions are built from the app's own package name. A received push
 * is only logged, including whether it is an uninstall-tracking push. An opened notification
 * starts an activity: with a non-blank "uri" extra, DeepLinkActivity gets that URI as data;
 * otherwise AddressActivity gets the extras from extractBundle. Any other action is logged and
 * ignored.
 */
package pl.quadetor.android.receivers;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.appboy.push.AppboyNotificationUtils;
import com.appboy.support.StringUtils;

import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.deeplink.DeepLinkActivity;

public class AppboyBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = String.format("%s.%s", "Appboy v2.4.0 ", AppboyBroadcastReceiver.class.getName());

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = context.getPackageName();
        // Prefixing with the package name means only intents addressed to this package match; for
        // package a.b the expected action is a.b.intent.APPBOY_NOTIFICATION_OPENED.
        String appboyNotificationOpenedAction = packageName + ".intent.APPBOY_NOTIFICATION_OPENED";
        String appboyPushReceivedAction = packageName + ".intent.APPBOY_PUSH_RECEIVED";
        String action = intent.getAction();

        Log.d(TAG, String.format("Received intent with action %s", action));

        if (appboyPushReceivedAction.equals(action)) {
            Log.d(TAG, "Received push notification.");

            Bundle extras = intent.getExtras();

            if (AppboyNotificationUtils.isUninstallTrackingPush(extras)) {
                Log.d(TAG, "Got uninstall tracking push");
            }
        } else if (appboyNotificationOpenedAction.equals(action)) {
            Bundle extras = extractBundle(intent);
            String uri = intent.getStringExtra("uri");

            if (!StringUtils.isNullOrBlank(uri)) {
                try {
                    Intent uriIntent = createDeepLinkIntent(context, uri);
                    context.startActivity(uriIntent);
                } catch (ActivityNotFoundException exp) {
                    Log.w(TAG, String.format("Could not find appropriate activity to open for deep link %s.", uri));
                }
            } else {
                Intent addressIntent = createAddressIntent(context, extras);
                context.startActivity(addressIntent);
            }
        } else {
            Log.d(TAG, String.format("Ignoring intent with unsupported action %s", action));
        }
    }

    /**
     * NEW_TASK is required because the start comes from a receiver context, not an activity;
     * NO_HISTORY keeps DeepLinkActivity out of the back stack, and CLEAR_TOP with SINGLE_TOP
     * reuses an instance already on top.
     */
    private Intent createDeepLinkIntent(Context context, String uri) {
        Uri uriData = Uri.parse(uri);
        Intent uriIntent = new Intent(context, DeepLinkActivity.class);
        uriIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        uriIntent.setData(uriData);
        return uriIntent;
    }

    private Intent createAddressIntent(Context context, Bundle extras) {
        Intent openIntent = new Intent(context, AddressActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        if (extras != null) openIntent.putExtras(extras);

        return openIntent;
    }

    /**
     * Uses the nested "extra" bundle when present, otherwise an empty one, then adds the "cid"
     * string (null if absent) and a fixed source marker.
     */
    private Bundle extractBundle(Intent intent) {
        Bundle extras = intent.getBundleExtra("extra");

        if (null == extras) extras = new Bundle();

        extras.putString("cid", intent.getStringExtra("cid"));
        extras.putString("source", "Appboy");

        return extras;
    }
}
