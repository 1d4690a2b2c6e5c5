/*
 * Lists what the info screen must display, called by its presenter; in the fragment, a null
 * position in showLocation hides the map.
 */
package pl.quadetor.ui.screens.restaurant.info;

import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.GeoPosition;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface RestaurantInfoView extends BaseViewInterface {

    void showAddress(String address);

    void showRestaurant(Restaurant restaurant);

    void showLocation(String markerTitle, GeoPosition geoPosition);

    void showDeliveryConditions(DeliveryConditions deliveryConditions);
}
