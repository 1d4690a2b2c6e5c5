/*
 * Operations CartActivity invokes on its presenter: reloading the cart, changing item quantities,
 * editing an item and starting checkout.
 */
package pl.quadetor.ui.screens.cart;

import pl.quadetor.model.cart.CartItem;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface CartPresenter extends LifecyclePresenter {

    void loadCart();

    void increaseQuantity(CartItem cartItem);

    void decreaseQuantity(CartItem cartItem);

    void proceedToCheckout();

    void editItem(CartItem cartItem);
}
