/*
 * Static setters that assign the presenter's three package-private dependency fields from outside
 * the instance, one field per method. Code in this package can therefore fill them without public
 * setters on the presenter.
 */
package pl.quadetor.ui.screens.cartsuggestions;

import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.SuggestPair;
import pl.quadetor.shared.holders.CheckoutState;

public final class CartSuggestionsPresenterInjector {
    public static void setCartManager(CartSuggestionsPresenterImpl object, CheckoutState cartManager) {
        object.cartManager = cartManager;
    }

    public static void setCartRequestFactory(CartSuggestionsPresenterImpl object, CartService cartRequestFactory) {
        object.cartRequestFactory = cartRequestFactory;
    }

    public static void setSuggestionStore(CartSuggestionsPresenterImpl object, SuggestPair suggestionStore) {
        object.suggestionStore = suggestionStore;
    }
}
