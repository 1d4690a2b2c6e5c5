/*
 * Declares the callbacks the presenter uses to drive the restaurant list screen: showing the list
 * with promoboxes and the filter state, address errors and pickers, confirmation dialogs for test,
 * closed or takeaway-only restaurants, popups, and navigation to the restaurant, filter, address
 * and web screens.
 */
package pl.quadetor.ui.screens.restaurantlist;

import java.util.List;

import pl.quadetor.model.Address;
import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.promobox.Promobox;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface RestaurantListView extends BaseViewInterface {

    /**
     * The shown presenter passes a non-null list here, possibly empty.
     */
    void showRestaurants(List<Restaurant> restaurantList, List<Promobox> promoboxes);

    void openRestaurant(Restaurant restaurant);

    void openFilter();

    void openAddressScreen();

    void showInvalidAddressError();

    void showAddressPicker(List<Address> addresses);

    void showTakeawayOnlyDialog(Restaurant restaurant);

    void showClosedRestaurantDialog(Restaurant restaurant);

    void showTestRestaurantDialog(Restaurant restaurant);

    void setFilterActive(boolean hasActiveFilters);

    void updateToolbar();

    void setSearchText(String searchString);

    void showGlovoPopups(final List<GlovoPopup> glovoPopups, final String city);

    void openWebView(String url);
}
