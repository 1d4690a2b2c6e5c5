/*
 * Sets a delivery address on the session cart, but only after the restaurant's delivery conditions
 * for that address have loaded successfully.
 */
package pl.quadetor.checkout;

import bolts.Task;

import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.services.restaurant.RestaurantService;
import pl.quadetor.shared.holders.CheckoutState;

public class CartAddressLoader {
    private RestaurantService restaurantService;
    private pl.quadetor.services.cart.CartService cartService;
    private CheckoutState sessionStore;

    public CartAddressLoader(RestaurantService restaurantService, pl.quadetor.services.cart.CartService cartService,
                             CheckoutState sessionStore) {
        this.restaurantService = restaurantService;
        this.cartService = cartService;
        this.sessionStore = sessionStore;
    }

    /**
     * The delivery-conditions result is not used; it only gates the next step. If that request
     * fails, onSuccessTask skips the address change and the returned task carries the failure. The
     * updated cart is returned but not written back to CheckoutState here.
     */
    public Task<Cart> selectDeliveryAddress(Restaurant restaurant, final Address address) {
        return restaurantService.getDeliveryConditions(restaurant, address)
                .onSuccessTask(task -> cartService.setDeliveryAddress(sessionStore.getCart(), address));
    }
}
