package pl.quadetor.services;

import com.appboy.a_2;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class AppboyFirebaseInstanceIdService extends FirebaseMessagingService {

    @Override
    public void b(String s)
    {
        super.b(s);
        String refreshedToken = null;
        // Any failure while fetching the token or handing it on is caught here rather than
        // propagated.
        try {
            refreshedToken = FirebaseInstanceId.getInstance().getToken();
            a_2.b(getApplicationContext()).e(refreshedToken);
        }
        catch (Exception e){
            k.a.a_2.a(e);
        }
    }
}
