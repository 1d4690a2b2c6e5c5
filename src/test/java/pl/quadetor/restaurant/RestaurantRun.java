package pl.quadetor.restaurant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pl.quadetor.App;
import pl.quadetor.AppHost;
import pl.quadetor.R;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.model.Address;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;

import static org.robolectric.Shadows.shadowOf;
import static pl.quadetor.AppHost.until;

/** Reaching a restaurant from the app's start, and finding and tapping what a screen shows. */
final class RestaurantRun {

    private RestaurantRun() {
    }

    /**
     * From the app's start: an address saved as the address screen saves it (AddressScreenPresenter.selectAddress),
     * then the restaurant started as the restaurant list starts it. Returns the Intent RestaurantActivity gets.
     */
    static Intent restaurantIntent(String baseUrl, long id, String street) throws Exception {
        Activity address = AppHost.launch(baseUrl);
        if (street != null) {
            AppComponent component = App.getAppComponent(address);
            List<Address> found = AppHost.await(component.getAddressSearch().searchAddresses(street));
            component.getCheckoutState().setAddress(found.get(0));
            component.getAppPreferenceStore().setAddress(found.get(0));
        }
        RestaurantActivity.start(address, id, new ArrayList<>());
        return shadowOf(address).getNextStartedActivity();
    }

    /** The restaurant screen for an address on Marszałkowska, once it is loaded and its info tab shows the hours. */
    static Activity openRestaurant(String baseUrl, long id) throws Exception {
        Activity screen = AppHost.start(restaurantIntent(baseUrl, id, "Marszałkowska 1"));
        until(() -> text(screen, R.id.activityRestaurantMenu_tvRestaurantName).length() > 0 && shows(screen, "Monday"));
        return screen;
    }

    /** Waits for the texts to show, then asserts that they do. */
    static void assertShows(Activity screen, String... texts) throws InterruptedException {
        until(() -> Arrays.stream(texts).allMatch(text -> shows(screen, text)));
        for (String text : texts) {
            if (!shows(screen, text)) {
                throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName());
            }
        }
    }

    static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the row that shows the text. */
    static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + screen.getClass().getSimpleName());
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Whether the dialog shown last is up and shows the text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
