/*
 * Fills dependencies into the cart, cart-suggestions and restaurant presenters. Instances come
 * from AppComponent.createScreenInjector, which binds each one to the NetworkModule passed there.
 */
package pl.quadetor.injection;

import pl.quadetor.ui.screens.cart.CartPresenterImpl;
import pl.quadetor.ui.screens.cartsuggestions.CartSuggestionsPresenterImpl;
import pl.quadetor.ui.screens.restaurant.RestaurantPresenterImpl;

public interface ScreenInjector {
    void injectCart(CartPresenterImpl cartPresenter);

    void injectCartSuggestions(CartSuggestionsPresenterImpl cartSuggestionsPresenter);

    void injectRestaurant(RestaurantPresenterImpl restaurantPresenter);
}
