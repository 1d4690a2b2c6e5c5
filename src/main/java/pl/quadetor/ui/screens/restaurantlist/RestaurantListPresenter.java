/*
 * Declares what the restaurant list screen needs from its presenter: loading and searching
 * restaurants, reading the current address, filters and results, handling restaurant and promobox
 * taps, and switching to a saved or looked-up address, with LifecyclePresenter adding the
 * lifecycle hooks.
 */
package pl.quadetor.ui.screens.restaurantlist;

import java.util.List;

import pl.quadetor.model.Address;
import pl.quadetor.model.filter.FilterList;
import pl.quadetor.model.promobox.Promobox;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface RestaurantListPresenter extends LifecyclePresenter {

    void reloadRestaurants();

    void searchRestaurants(final String text);

    void onFilterRequested();

    List<Restaurant> getRestaurants();

    FilterList getFilterList();

    Address getAddress();

    void selectRestaurant(Restaurant restaurant);

    void applyPromobox(Promobox promobox);

    void onRestaurantClicked(Restaurant restaurant);

    void changeAddress(Address address);

    List<String> getAddressNames();

    /**
     * textToSend is the name shown in the chooser and which is its index in that list.
     */
    void selectSavedAddress(String textToSend, int which);

    boolean isUserProfileLoaded();

    boolean hasSavedAddresses();
}
