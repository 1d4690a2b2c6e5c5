/*
 * Operations the restaurant screen asks of its presenter: adding a configured product, reloading
 * and opening the cart, setting delivery conditions, and choosing the restaurant, optionally with
 * a past order.
 */
package pl.quadetor.ui.screens.restaurant;

import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

interface RestaurantPresenter extends LifecyclePresenter {

  void addConfiguredProduct(Product product, ProductConfiguration configuration);

  void setDeliveryConditions(DeliveryConditions deliveryConditions);

  void reloadCart();

  long getRestaurantId();

  void openCart();

  void setRestaurantAndOrder(long restaurantId, Order order);

  void setRestaurant(Restaurant restaurant);
}
