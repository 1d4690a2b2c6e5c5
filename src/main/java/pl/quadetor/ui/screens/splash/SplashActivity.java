/*
 * On creation, initializes the image loader, then records a session start with tracking events,
 * then starts the address screen, in that order, with no layout of its own.
 */
package pl.quadetor.ui.screens.splash;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import pl.quadetor.App;
import pl.quadetor.ui.screens.address.AddressActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getAppComponent(this).getImageLoader().initialize();
        App.getAppComponent(this).getTrackingEvents().onSessionStart();
        AddressActivity.start(this);

    }
}
