package pl.quadetor.ui.screens.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import bolts.Task;

import java.util.List;

import org.parceler.Parcels;

import pl.quadetor.App;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.address.AddressActivity;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;
import pl.quadetor.ui.screens.restaurantlist.RestaurantListActivity;
import pl.quadetor.ui.screens.user.changepassword.ChangePasswordActivity;

/**
 * Routes a site link to its screen and finishes. It has no layout of its own.
 * <ul>
 * <li>/resetuj-haslo/?email=..&amp;hash=.. opens ChangePasswordActivity with "email" and "hash".</li>
 * <li>/{city} loads that city's restaurants and opens the restaurant list with "deeplink_city" and
 * "deeplink_restaurant_list".</li>
 * <li>/{city}/{restaurant} loads that city's restaurants and opens the one whose url name matches,
 * with "deeplink_restaurant".</li>
 * </ul>
 * Any other link, a failed load or a restaurant not found opens the address screen.
 */
public class DeepLinkActivity extends AppCompatActivity {

    private static final String TAG = "DeepLinkActivity";

    private static final String RESET_PASSWORD_PATH = "resetuj-haslo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        route(getIntent().getData());
    }

    /**
     * A link sent while this screen is still on top (SINGLE_TOP from the push receiver) is routed
     * the same way.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        route(intent.getData());
    }

    private void route(Uri data) {
        if (data == null) {
            openAddress();
            return;
        }

        App.getAppComponent(this).getTrackingEvents().onDeepLink(data);

        List<String> segments = data.getPathSegments();

        if (segments.size() >= 1 && RESET_PASSWORD_PATH.equals(segments.get(0))) {
            openChangePassword(data.getQueryParameter("email"), data.getQueryParameter("hash"));
        } else if (segments.size() == 1) {
            openRestaurantList(segments.get(0));
        } else if (segments.size() == 2) {
            openRestaurant(segments.get(0), segments.get(1));
        } else {
            Log.w(TAG, String.format("Unknown deep link %s", data));
            openAddress();
        }
    }

    private void openChangePassword(String email, String hash) {
        if (email == null || email.isEmpty() || hash == null || hash.isEmpty()) {
            openAddress();
            return;
        }

        Intent intent = new Intent(this, ChangePasswordActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("hash", hash);
        startActivity(intent);
        finish();
    }

    private void openRestaurantList(final String city) {
        loadRestaurants(city).continueWith(task -> {
            if (task.isFaulted() || task.getResult() == null) {
                openAddress();
                return null;
            }

            Intent intent = new Intent(this, RestaurantListActivity.class);
            intent.putExtra("deeplink_city", city);
            intent.putExtra("deeplink_restaurant_list", Parcels.wrap(task.getResult()));
            startActivity(intent);
            finish();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void openRestaurant(final String city, final String restaurantUrlName) {
        loadRestaurants(city).continueWith(task -> {
            Restaurant found = null;
            if (!task.isFaulted() && task.getResult() != null) {
                for (Restaurant restaurant : task.getResult()) {
                    if (restaurantUrlName.equals(restaurant.getUrlName())) {
                        found = restaurant;
                        break;
                    }
                }
            }

            if (found == null) {
                openAddress();
                return null;
            }

            Intent intent = new Intent(this, RestaurantActivity.class);
            intent.putExtra("deeplink_restaurant", Parcels.wrap(found));
            startActivity(intent);
            finish();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The city's restaurants, as the backend lists them for restaurants/list?city=.
     */
    private Task<List<Restaurant>> loadRestaurants(String city) {
        return App.getAppComponent(this).getRestaurantListInteractor().searchRestaurants(city);
    }

    private void openAddress() {
        AddressActivity.start(this);
        finish();
    }
}
