/*
 * Drives the cart-suggestion screen by adding products to the cart through CartService and
 * reflecting each returned Cart back into the view. Shared state lives in injected objects.
 * CheckoutState holds the current restaurant and cart. SuggestPair holds two Suggest values: the
 * first is refreshed from every cart response, and the second is used in upsell mode. Adding a
 * product either opens modification for modifiable products or sends the request at once;
 * configured products come back through addProductWithConfiguration. Each cart update recomputes
 * per-product quantities and pushes them to the view.
 */
package pl.quadetor.ui.screens.cartsuggestions;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.Map;

import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.SuggestPair;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.injection.ScreenInjector;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.Suggest;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.restaurant.menu.ExtraFields;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.menu.UpsellType;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.ui.screens.base.BasePresenter;

public class CartSuggestionsPresenterImpl extends BasePresenter<CartSuggestionsView> implements CartSuggestionsPresenter {

    private final DeliveryConditions deliveryConditions;
    public boolean upsell;

    /**
     * These three fields are set through CartSuggestionsPresenterInjector. The methods below read
     * them, so they must be set before any method is used.
     */
    CheckoutState cartManager;
    CartService cartRequestFactory;
    SuggestPair suggestionStore;

    CartSuggestionsPresenterImpl(CartSuggestionsView view, DeliveryConditions deliveryConditions, AppComponent appComponent, ScreenInjector screenInjector, boolean isUpsell) {
        super(view, appComponent);
        this.deliveryConditions = deliveryConditions;
        this.upsell = isUpsell;
        // Injection runs at the end of the constructor, so the dependency fields are filled before
        // the view calls in.
        screenInjector.injectCartSuggestions(this);
    }

    private void addProductToCart(Product product) {
        runWithBasketLoader(cartRequestFactory.addProduct(cartManager.getRestaurant(), product),
                cart -> updateCart(cart));
    }

    /**
     * Stores the cart's new Suggest in the first slot only, so the upsell list in the second slot
     * is not refreshed by cart changes. It then sends the recomputed quantities to the view.
     */
    private void updateCart(Cart cart) {
        suggestionStore.setFirst(cart.getSuggest());
        final Map<String, Integer> quantities = countQuantities(cart);
        view.showQuantities(quantities);
    }

    /**
     * Picks the SuggestPair slot by mode: the second slot in upsell mode, the first otherwise.
     */
    @Override public Suggest getSuggest() {
        if (upsell)
            return suggestionStore.getSecond();
        else
            return suggestionStore.getFirst();
    }

    /**
     * Modifiable products go to the modification screen, whose result comes back through
     * addProductWithConfiguration. All other products are added at once.
     */
    @Override public void addProduct(Product product) {
        if (product.isModifiable()) {
            view.openModifyProduct(cartManager.getRestaurant(), product);
        } else {
            addProductToCart(product);
        }
    }

    /**
     * In upsell mode the done action only closes the screen. Otherwise checkout opens only when an
     * address is set and the cart has items; if either check fails, nothing happens. The cart is
     * written back to CheckoutState after the tracking event fires.
     */
    @Override public void checkout() {
        Cart cart = cartManager.getCart();
        if(isUpsell()) {
            view.close();
        } else if (cartManager.hasAddress() && !cart.isEmpty()) {
            trackingEvents.onCheckout(cart);
            cartManager.setCart(cart);
            view.openCheckout(deliveryConditions);
        }
    }

    /**
     * Re-reads the stored cart on each resume, so the quantities reflect cart changes made while
     * this screen was in the background.
     */
    @Override public void resume() {
        super.resume();
        updateCart(cartManager.getCart());
    }

    @Override public boolean isUpsell() {
        return upsell;
    }

    /**
     * Copies the product's default-variant extra fields onto the chosen variant. When the product
     * has none, the configuration keeps its own value.
     */
    private void applyExtraFields(Product product, ProductConfiguration configuration) {
        ExtraFields extraFields = product.getDefaultVariant().getExtraFields();
        if (extraFields != null) {
            configuration.getVariant().setExtraFields(extraFields);
        }
    }

    @Override public void addProductWithConfiguration(Product product, ProductConfiguration configuration) {
        applyExtraFields(product, configuration);
        // Both branches send the same request; only the error handling differs. For PIZZAFESTIVAL
        // products a failure is shown in a dialog.
        if(product.getUpsellCategory() == UpsellType.PIZZAFESTIVAL) {
            runWithBasketLoader(cartRequestFactory.addConfiguredProduct(cartManager.getRestaurant(), product, configuration),
                    cart -> updateCart(cart),
                    e -> super.handleCartErrorWithDialog(e));
        } else {
            runWithBasketLoader(cartRequestFactory.addConfiguredProduct(cartManager.getRestaurant(), product, configuration),
                    cart -> updateCart(cart),
                    e -> super.handleCartError(e));
        }

    }

    /**
     * For each entry of getJustItems, sums the quantities of getProducts entries with the same
     * productId whose parentUuid matches. When the item's own parentUuid is null, any parent
     * counts. Example: item p with no parent, and products p×2 (parent A) and p×1 (no parent),
     * gives p→3. If the item has parent A instead, the result is p→2. Items that share a productId
     * overwrite each other's entry, so the last one wins.
     */
    private Map<String, Integer> countQuantities(final Cart cart) {
        Map<String, Integer> quantities = new HashMap<>();
        Stream.of(cart.getJustItems())
                .forEach(item -> {
                    // The one-element array lets the inner lambda add to a count it could not
                    // reassign as a local variable.
                    int[] quantity = {0};

                    Stream.of(cart.getProducts())
                            .forEach(cartProduct -> {
                                final String productId = item.productId();
                                boolean productsEquals = false;
                                if (productId != null && productId.equals(cartProduct.productId())) {
                                    boolean parentsEquals = false;
                                    if (item.parentUuid() != null && cartProduct.parentUuid() != null && item.parentUuid().equals(cartProduct.parentUuid())) {
                                        parentsEquals = true;
                                    } else if (item.parentUuid() == null) {
                                        parentsEquals = true;
                                    }
                                    productsEquals = parentsEquals;
                                }

                                if (productsEquals) {
                                    quantity[0] += cartProduct.quantity();
                                }
                            });

                    quantities.put(item.productId(), quantity[0]);
                });
        return quantities;
    }
}
