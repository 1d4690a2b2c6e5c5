/*
 * Firebase messaging service that passes each newly issued push token to Appboy to register push
 * messages, logging any exception with Timber without rethrowing.
 */
package pl.quadetor.services;

import com.appboy.Appboy;
import com.google.firebase.messaging.FirebaseMessagingService;

public class AppboyFirebaseInstanceIdService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s)
    {
        super.onNewToken(s);
        String refreshedToken = null;
        try {
            refreshedToken = s;
            Appboy.getInstance(getApplicationContext()).registerAppboyPushMessages(refreshedToken);
        }
        catch (Exception e){
            timber.log.Timber.e(e);
        }
    }
}
