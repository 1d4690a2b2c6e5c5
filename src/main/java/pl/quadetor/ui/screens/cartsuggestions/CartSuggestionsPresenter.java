/*
 * Declares what the cart-suggestion screen asks of its presenter: the Suggest to show, adding
 * plain or configured products, moving on to checkout, and whether the screen runs in upsell mode.
 */
package pl.quadetor.ui.screens.cartsuggestions;

import pl.quadetor.model.cart.Suggest;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface CartSuggestionsPresenter extends LifecyclePresenter {
    Suggest getSuggest();

    void addProduct(Product product);

    void addProductWithConfiguration(Product product, ProductConfiguration configuration);

    void checkout();

    boolean isUpsell();
}
