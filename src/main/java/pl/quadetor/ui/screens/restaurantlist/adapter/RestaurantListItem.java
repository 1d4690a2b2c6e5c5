/*
 * Wraps one Restaurant as a FlexibleAdapter row inflated from R.layout.item_restaurant. Binding
 * passes the restaurant and its click listener to a RestaurantListItemViewHolder. Equality depends
 * only on the wrapped restaurant's equals, not on the listener.
 */
package pl.quadetor.ui.screens.restaurantlist.adapter;

import android.view.View;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

import pl.quadetor.R;
import pl.quadetor.model.restaurant.single.Restaurant;

public class RestaurantListItem extends AbstractFlexibleItem<RestaurantListItemViewHolder> {

    private Restaurant restaurant;
    private OnRestaurantClickListener listener;

    RestaurantListItem(Restaurant restaurant, OnRestaurantClickListener listener) {
        this.restaurant = restaurant;
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RestaurantListItem) {
            RestaurantListItem inItem = (RestaurantListItem) o;
            return this.restaurant.equals(inItem.restaurant);
        }
        return false;
    }

    @Override
    public RestaurantListItemViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new RestaurantListItemViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RestaurantListItemViewHolder holder,
                                       int position, List payloads) {
        // Called on every bind, so a recycled holder is refilled from this item's restaurant.
        holder.bind(restaurant, listener);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_restaurant;
    }

    /**
     * Receives the restaurant of the tapped row; a null listener makes taps do nothing.
     */
    public interface OnRestaurantClickListener {
        void onRestaurantClick(Restaurant restaurant);
    }
}
