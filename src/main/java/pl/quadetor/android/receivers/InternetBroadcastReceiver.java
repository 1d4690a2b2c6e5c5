/*
 * Turns each system connectivity-change broadcast into an InternetConnectionEvent posted on the
 * app's event bus, marked online or offline by UiHelper's network check at the moment of receipt.
 */
package pl.quadetor.android.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import pl.quadetor.App;
import pl.quadetor.shared.bus.events.InternetConnectionEvent;
import pl.quadetor.shared.network.EventBusApi;
import pl.quadetor.utils.UiHelper;

public class InternetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Looked up before the action check, so the App components must already be built whenever
        // this receiver can fire.
        EventBusApi preferences = App.getAppComponent(context).getEventBus();
        String action = intent.getAction();

        if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            InternetConnectionEvent.Status status;

            if (UiHelper.getInstance().isNetworkAvailable(context)) {
                status = InternetConnectionEvent.Status.IS_ONLINE;
            } else {
                status = InternetConnectionEvent.Status.IS_OFFLINE;
            }

            InternetConnectionEvent event = new InternetConnectionEvent(status);

            preferences.post(event);
        }
    }
}
