/*
 * The presenter contract for the menu screen: besides its lifecycle calls, it takes product taps
 * from the menu list.
 */
package pl.quadetor.ui.screens.restaurant.menu;

import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.ui.screens.base.LifecyclePresenter;

public interface RestaurantMenuPresenter extends LifecyclePresenter {
    public void addProductToCart(Product product);
}
