/*
 * Callbacks the presenter uses to drive the cart-suggestion screen: showing cart quantities keyed
 * by product id, opening checkout or product modification, and closing the screen.
 */
package pl.quadetor.ui.screens.cartsuggestions;

import java.util.Map;

import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.ui.screens.base.BaseViewInterface;

public interface CartSuggestionsView extends BaseViewInterface {
    void showQuantities(Map<String, Integer> quantities);
    void openCheckout(DeliveryConditions deliveryConditions);
    void openModifyProduct(Restaurant restaurant, Product product);
    void close();
}
