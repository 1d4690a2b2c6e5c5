package pl.quadetor.model.glovopopup;

import com.google.gson.Gson;

import java.util.List;

import pl.quadetor.App;
import pl.quadetor.storage.AppPreferences;
import pl.quadetor.ui.screens.base.BaseActivity;
import pl.quadetor.ui.screens.restaurant.RestaurantActivity;
import pl.quadetor.ui.screens.restaurantlist.RestaurantListActivity;
import pl.quadetor.ui.views.GlovoPopupDialog;

/**
 * Decides which Glovo popup, if any, a screen shows. A popup applies when it is active, its city
 * list is empty or holds the city (ignoring case), and its restaurant list is empty or holds the
 * restaurant id (0 on the list screen, so restaurant-bound popups show only on their restaurant).
 * The first applicable HARD popup is shown every time; otherwise the first applicable SOFT popup
 * is shown unless a SOFT popup was already confirmed within the last 24 hours. The dialog records
 * that time through didShowSoftPopup when the user picks either button.
 */
public class GlovoService {

    static final long SOFT_POPUP_INTERVAL_MILLIS = 24L * 60 * 60 * 1000;

    private GlovoService() {
    }

    public static void showGlovoPopup(List<GlovoPopup> glovoPopups, BaseActivity activity, String city, int restaurantId) {
        GlovoPopup popup = choosePopup(glovoPopups, city, restaurantId,
                preferences().getGlovoSoftAlertTime(), System.currentTimeMillis());
        if (popup == null || activity == null || activity.isFinishing()) {
            return;
        }

        // The two screens keep the dialog so they can dismiss it in onDestroy.
        if (activity instanceof RestaurantActivity) {
            ((RestaurantActivity) activity).showGlovoPopup(popup);
        } else if (activity instanceof RestaurantListActivity) {
            ((RestaurantListActivity) activity).showGlovoPopup(popup);
        } else {
            new GlovoPopupDialog(activity, popup).show();
        }
    }

    /**
     * Stores now as the time a SOFT popup was last shown.
     */
    public static void didShowSoftPopup() {
        preferences().setGlovoSoftAlertTime(System.currentTimeMillis());
    }

    /**
     * Returns the popup to show, or null. A stored soft time of 0 means never shown.
     */
    static GlovoPopup choosePopup(List<GlovoPopup> glovoPopups, String city, int restaurantId,
            long lastSoftShownMillis, long nowMillis) {
        if (glovoPopups == null) {
            return null;
        }

        GlovoPopup soft = null;
        for (GlovoPopup popup : glovoPopups) {
            if (popup == null || !applies(popup, city, restaurantId)) {
                continue;
            }
            if (popup.getMode() == GlovoPopupMode.HARD) {
                return popup;
            }
            if (popup.getMode() == GlovoPopupMode.SOFT && soft == null) {
                soft = popup;
            }
        }

        if (soft != null && (lastSoftShownMillis <= 0
                || nowMillis - lastSoftShownMillis >= SOFT_POPUP_INTERVAL_MILLIS)) {
            return soft;
        }
        return null;
    }

    private static boolean applies(GlovoPopup popup, String city, int restaurantId) {
        if (!popup.isActive()) {
            return false;
        }

        List<String> cities = popup.getCities();
        if (cities != null && !cities.isEmpty()) {
            boolean cityMatches = false;
            for (String popupCity : cities) {
                if (popupCity != null && popupCity.equalsIgnoreCase(city)) {
                    cityMatches = true;
                    break;
                }
            }
            if (!cityMatches) {
                return false;
            }
        }

        List<Integer> restaurantIds = popup.getRestaurantIds();
        return restaurantIds == null || restaurantIds.isEmpty() || restaurantIds.contains(restaurantId);
    }

    private static AppPreferences preferences() {
        return new AppPreferences(App.getAppContext(), new Gson());
    }
}
