/*
 * Presenter for the cart screen. It reads the cart from the shared CheckoutState and changes
 * quantities through CartService, redrawing the view from the session after each change. It routes
 * the checkout request to suggestions, checkout or an error. deliverySelection is injected at the
 * end of the constructor and is read only in proceedToCheckout.
 */
package pl.quadetor.ui.screens.cart;

import javax.inject.Inject;

import pl.quadetor.injection.AppComponent;
import pl.quadetor.injection.ScreenInjector;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.SuggestPair;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.ui.screens.base.BasePresenter;

public class CartPresenterImpl extends BasePresenter<CartView> implements CartPresenter {

    @Inject
    SuggestPair deliverySelection;

    private final CheckoutState cartSession;
    private final CartService cartInteractor;
    /**
     * Fixed for the presenter's lifetime and passed unchanged to every view callback that needs
     * it.
     */
    private DeliveryConditions deliveryConditions;

    CartPresenterImpl(CartView view, DeliveryConditions deliveryConditions, AppComponent appComponent, ScreenInjector screenInjector) {
        super(view, appComponent);
        this.cartSession = appComponent.getCheckoutState();
        this.cartInteractor = appComponent.getCartService();
        this.deliveryConditions = deliveryConditions;
        // Renders the cart once during construction; the activity reloads it again on each resume.
        loadCart();

        screenInjector.injectCart(this);
    }

    @Override
    public void loadCart() {
        view.showCart(cartSession.getCart(), deliveryConditions);
    }

    @Override
    public void increaseQuantity(CartItem cartItem) {
        // On success the view is redrawn from the session cart, not from newCart; failures go to
        // handleCartError.
        runWithBasketLoader(cartInteractor.incrementItem(cartItem), (newCart) -> loadCart(), this::handleCartError);
    }

    @Override
    public void decreaseQuantity(CartItem cartItem) {
        runWithBasketLoader(cartInteractor.decrementItem(cartItem), (newCart) -> loadCart());
    }

    @Override
    public void editItem(CartItem cartItem) {
        view.onRestaurantCartItem(cartSession.getRestaurant(), cartItem);
    }

    @Override
    public void proceedToCheckout() {
        Cart currentCart = cartSession.getCart();

        // Suggestions take precedence. For example, with a non-null first element, an empty cart
        // and no address, the suggestions screen still opens instead of the error.
        if (deliverySelection.getFirst() != null) {
            view.openCartSuggestions(deliveryConditions);
        } else if (cartSession.hasAddress() && !currentCart.isEmpty()) {
            trackingEvents.onCheckout(currentCart);
            cartSession.setCart(currentCart);
            view.openCheckout(deliveryConditions);
        } else {
            // Reached when there is no suggestion and either no address is set or the cart is
            // empty.
            view.showCannotFulfillError();
        }
    }
}
