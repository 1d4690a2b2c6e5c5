/*
 * Display actions the presenter drives on the restaurant screen: showing the restaurant, cart,
 * popups, errors and upsell dialog, opening product details or the cart screen, and toggling
 * checkout. The presenter casts its view to an Android Context for alert dialogs, so an
 * implementation must also be one.
 */
package pl.quadetor.ui.screens.restaurant;

import java.util.List;

import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.BaseViewInterface;

interface RestaurantView extends BaseViewInterface {
  void showRestaurantNotFound();

  void showErrorMessage(int messageId);

  void showGlovoPopups(List<GlovoPopup> glovoPopups, String cityName);

  void showUpsellDialog(DeliveryConditions deliveryConditions);

  void setCheckoutEnabled(final boolean isEnabled);

  void showCart(Cart cart, final DeliveryConditions deliveryConditions);

  void showProductDetails(final Restaurant restaurant, final Product product);

  void openCartScreen(DeliveryConditions conditions);

  void showRestaurant(Restaurant restaurant, DeliveryConditions conditions);
}
