/*
 * Builds the flat row list for the restaurant screen and hands it to
 * FlexibleAdapter.updateDataSet, which replaces the current items. An optional single promobox row
 * comes first, then one row per restaurant in input order.
 */
package pl.quadetor.ui.screens.restaurantlist.adapter;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.quadetor.model.promobox.Promobox;
import pl.quadetor.model.restaurant.single.Restaurant;

public class RestaurantListAdapter extends FlexibleAdapter<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> {

    public RestaurantListAdapter() {
        // Starts empty; rows arrive only through updateItems.
        super(Collections.emptyList());
    }

    public void updateItems(List<Restaurant> restaurants,
                            RestaurantListItem.OnRestaurantClickListener restaurantsListener,
                            List<Promobox> promoboxes,
                            PromoboxListItem.OnPromoboxClickListener promoboxesListener) {
        List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem> items = new ArrayList<>();

        // A null or empty promobox list adds no carousel row, so the first restaurant becomes
        // position 0.
        if (promoboxes != null && promoboxes.size() > 0) {
            PromoboxListItem promoboxesListItem = new PromoboxListItem(promoboxes, promoboxesListener);
            items.add(promoboxesListItem);
        }

        // Either listener may be null; both view holders check before calling them.
        if (restaurants != null && restaurants.size() > 0) {
            for (Restaurant restaurant: restaurants) {
                RestaurantListItem item = new RestaurantListItem(restaurant, restaurantsListener);
                items.add(item);
            }
        }
        updateDataSet(items);
    }
}
