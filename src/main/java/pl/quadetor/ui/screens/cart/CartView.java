/*
 * Callbacks the cart presenter uses to draw the cart and move to other screens. Navigation methods
 * take the delivery conditions, so the next screen receives the same conditions the cart was shown
 * with.
 */
package pl.quadetor.ui.screens.cart;

import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface CartView extends BaseViewInterface {
    void showCart(Cart cart, DeliveryConditions deliveryConditions);

    void openCheckout(DeliveryConditions conditions);

    void onRestaurantCartItem(Restaurant restaurant, CartItem cartItem);

    void openCartSuggestions(DeliveryConditions deliveryConditions);

    void showCannotFulfillError();
}
