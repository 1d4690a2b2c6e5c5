/*
 * Carries out cart operations by calling CartApi, building each request body with OrderJsonFactory
 * and turning each JSON answer into a Cart with CartJsonMapper. Every operation is a bolts Task
 * chain of building the body, calling the endpoint, parsing, optional follow-up calls, and a final
 * CartErrorHandler step that runs on success and failure alike. Several operations call
 * ensureDefaults, which fills in a missing transport type and then a missing payment method
 * through setTransportType and setPaymentSetting, and those call ensureDefaults again. Adding a
 * configured product sends the most requests, one strictly after another.
 */
package pl.quadetor.services.cart;

import bolts.Task;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;

import pl.quadetor.backend.exception.CartExceptionMap;
import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.identity.IdProvider;
import pl.quadetor.parsing.CartJsonMapper;
import pl.quadetor.parsing.CartParser;
import pl.quadetor.json.JsonRequestFactory;
import pl.quadetor.json.OrderJsonFactory;
import pl.quadetor.model.Address;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.cart.CartItem;
import pl.quadetor.model.cart.PaybackCard;
import pl.quadetor.model.order.OrderConfirmation;
import pl.quadetor.model.payment.Payments;
import pl.quadetor.model.restaurant.TransportType;
import pl.quadetor.model.restaurant.menu.BaseProduct;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.single.Brand;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.model.user.User;

public class CartServiceImpl implements CartService {
    private final CartApi apiService;
    private final IdProvider installationIdProvider;
    /**
     * parseCart reads full cart answers, while parseCartSummary reads every add-items and
     * modify-item answer in this class.
     */
    private final CartParser cartMapper;
    private final JsonRequestFactory requestFactory;
    private final CartExceptionMap exceptionMap;

    /**
     * Only the API and id provider come from outside; the parser, factory and exception map are
     * created here.
     */
    public CartServiceImpl(CartApi apiService,
                           IdProvider installationIdProvider,
                           IngredientLabels ingredientLabelMapper) {
        this.apiService = apiService;
        this.installationIdProvider = installationIdProvider;
        this.cartMapper = new CartJsonMapper(ingredientLabelMapper);
        this.requestFactory = new OrderJsonFactory();
        this.exceptionMap = new CartExceptionMap();
    }

    /**
     * For a PIZZA_PORTAL restaurant the main item goes through updateConfiguration, which posts
     * the variant and then any ingredient changes and does not use product. Any other restaurant
     * gets one configured-product body.
     */
    private Task<Cart> addItem(Restaurant restaurantChainData,
                                 BaseProduct product,
                                 Cart cart,
                                 ProductConfiguration configuration) {
        return restaurantChainData.isBrand(Brand.PIZZA_PORTAL)
                ? updateConfiguration(cart, configuration)
                : addItemToCart(restaurantChainData,
                product,
                cart,
                configuration);
    }

    /**
     * Needs two requests in order, because setDeviceId needs the new cart's id. The first parsed
     * Cart is used only for that id, and the Cart handed back is parsed from the setDeviceId
     * answer. If either request fails, the later onSuccess steps are skipped.
     */
    @Override public Task<Cart> createCart(Restaurant restaurant) {
        String installationId = installationIdProvider.getInstallationId();
        JsonObject transport = requestFactory.buildTransport(restaurant);
        JsonObject deviceInfo = requestFactory.buildDevice(installationId);

        return apiService.createCart(transport)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult()))
                         .onSuccessTask(task -> apiService.setDeviceId(task.getResult().getId(), deviceInfo))
                         .onSuccess(newCartTask -> cartMapper
                                 .parseCart(newCartTask.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * Picks the first payment setting item, so it relies on that list having at least one entry;
     * sendPaymentType then runs ensureDefaults on the answer.
     */
    private Task<Cart> ensurePaymentMethod(Cart cart) {
        return cart.getPaymentMethod() == null
                ? setPaymentSetting(cart, cart.getPaymentSettingItems().get(0))
                : Task.forResult(cart);
    }

    /**
     * Sends whatever tryToGetFirstType picks, and setTransportType re-runs ensureDefaults, so this
     * method and ensurePaymentMethod recurse until an answer has both values set.
     */
    private Task<Cart> ensureTransportType(Cart cart) {
        return cart.getSelectedTransportType() == null
                ? setTransportType(cart, TransportType
                .tryToGetFirstType(cart.getAvailableTransportTypes()))
                : Task.forResult(cart);
    }

    @Override public Task<Cart> setBlikCode(Cart cart, String blikCode) {
        return sendPaymentType(cart, requestFactory.buildBlikPayment(blikCode));
    }

    private Task<Cart> addItemToCart(Restaurant restaurant,
                                       BaseProduct product,
                                       Cart cart,
                                       ProductConfiguration configuration) {
        JsonObject productRequest = requestFactory.buildConfiguredProduct(restaurant,
                product,
                configuration);
        // Later steps such as changeAddedQuantity read the added entry from the summary-parsed
        // cart.
        return apiService.addItems(cart.getId(), productRequest)
                         .onSuccess(task -> cartMapper.parseCartSummary(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * Re-runs ensureDefaults on the answer, which may send further requests if the transport type
     * or payment method came back empty.
     */
    @Override public Task<Cart> applyDiscountCode(Cart cart, String discountCode) {
        JsonObject discountCodeInfo = requestFactory.buildDiscountCode(discountCode);
        return apiService.applyDiscountCode(cart.getId(), discountCodeInfo)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult()))
                         .onSuccessTask(task -> ensureDefaults(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * This method and the other customer updates sent to the user endpoint only parse the answer
     * and never run ensureDefaults.
     */
    @Override public Task<Cart> setUser(Cart cart, User user) {
        JsonObject userRequest = requestFactory.buildUserInfo(cart, user);
        return apiService.setUser(cart.getId(), userRequest)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * Sets the target to the entry's current quantity plus wantedQuantity minus one. An entry
     * showing 1 with wantedQuantity 3 becomes 3, and an entry merged to 2 becomes 4. With
     * wantedQuantity 1 or no added entry, no request is sent and the cart passes through.
     */
    private Task<Cart> changeAddedQuantity(Cart cart, int wantedQuantity) {
        if (wantedQuantity != 1) {
            final CartItem cartProduct = cart.getAddedCartProduct();
            if (cartProduct != null) {
                final String addedItemId = cart.getAddedItemId();
                final String cartId = cart.getId();
                // one unit is already in the cart from adding the item
                int correctedQuantity = cartProduct.quantity() + wantedQuantity - 1;
                final JsonObject quantityJson = requestFactory.buildQuantity(correctedQuantity);
                return apiService.setItemQuantity(cartId, addedItemId, quantityJson).onSuccess(oldCartTask -> {
                    final Cart newCart = cartMapper.parseCart(oldCartTask.getResult());
                    // The previous cart's upsell, when present, replaces whatever parseCart set on
                    // the new cart.
                    if (cart.getProductUpsell() != null) {
                        newCart.setProductUpsell(cart.getProductUpsell());
                    }
                    return newCart;
                }).continueWithTask(new CartErrorHandler(exceptionMap));
            }
        }
        return Task.forResult(cart);
    }

    /**
     * Settles the transport type before the payment method. For a cart with neither, and answers
     * that report what was just set, setTransportType sends one request and its nested
     * ensureDefaults sends a second through setPaymentSetting. Back here, ensurePaymentMethod then
     * finds both set and sends nothing. A cart that already has both costs no request.
     */
    private Task<Cart> ensureDefaults(final Cart cart) {
        return ensureTransportType(cart).onSuccessTask(task -> ensurePaymentMethod(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    @Override public Task<Cart> setTransportType(Cart cart, TransportType transportType) {
        JsonObject transportJson = requestFactory.buildTransportType(transportType);
        return apiService.setTransportType(cart.getId(), transportJson)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult()))
                         .onSuccessTask(task -> ensureDefaults(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    @Override public Task<Cart> setPaymentSetting(Cart cart, Payments.PaymentSettingItem paymentSettingItem) {
        return sendPaymentType(cart, requestFactory.buildPaymentSetting(paymentSettingItem));
    }

    /**
     * Uses the same endpoint as setPreOrderTime, but with an immediate-order body instead of a
     * time.
     */
    @Override public Task<Cart> preOrder(Cart cart) {
        JsonObject preOrderInformation = requestFactory.buildImmediateOrder();
        return apiService.setPreOrder(cart.getId(), preOrderInformation)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * setBlikCode, setBlikApp and setPaymentSetting differ only in the body they pass here.
     */
    private Task<Cart> sendPaymentType(Cart cart, JsonObject paymentInfo) {
        return apiService.setPaymentType(cart.getId(), paymentInfo)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult()))
                         .onSuccessTask(task -> ensureDefaults(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    @Override public Task<Cart> setBlikApp(Cart cart, int blikAppId) {
        return sendPaymentType(cart, requestFactory.buildBlikAppPayment(blikAppId));
    }

    @Override public Task<Cart> setDeliveryAddress(Cart cart, Address address) {
        JsonObject customerInfo = requestFactory.buildDeliveryAddress(cart, address);
        return apiService.setUser(cart.getId(), customerInfo)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    @Override public Task<Cart> setUserNote(Cart cart, String note) {
        JsonObject customerInfo = requestFactory.buildCartMessage(cart, note);
        return apiService.setUser(cart.getId(), customerInfo)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    @Override public Task<Cart> setPaybackCard(Cart cart, PaybackCard paybackCard) {
        JsonObject customerInfo = requestFactory.buildPaybackCard(cart, paybackCard);
        return apiService.setUser(cart.getId(), customerInfo)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * Ensures defaults before adding, but sends the add request with the id of the cart passed in.
     * A plain Product gets no quantity correction or irregular-ingredient handling.
     */
    @Override public Task<Cart> addProduct(Restaurant restaurant,
                                             Cart cart,
                                             Product product) {
        JsonObject productItem = requestFactory.buildProductItem(restaurant, product);
        return ensureDefaults(cart).onSuccessTask(task -> apiService.addItems(cart.getId(), productItem))
                                   .onSuccess(task -> cartMapper.parseCartSummary(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * The steps run in order: defaults, the main item, each irregular ingredient, then the
     * quantity correction on the cart from the last step. addItem receives the cart passed in
     * rather than the defaulted one, and a failure skips every later onSuccessTask step.
     */
    @Override public Task<Cart> addConfiguredProduct(
            Restaurant restaurant,
            Cart cart,
            BaseProduct product,
            ProductConfiguration productConfiguration) {
        return ensureDefaults(cart).onSuccessTask(task -> addItem(restaurant,
                product,
                cart,
                productConfiguration))
                                               .onSuccessTask(task -> addIrregularIngredients(task,
                                                       restaurant,
                                                       productConfiguration))
                                               .onSuccessTask(task -> changeAddedQuantity(task.getResult(),
                                                       productConfiguration.getQuantity())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * Chains an add request and a quantity correction for each ingredient, in list order, each
     * working on the previous step's cart. Each ingredient's configuration uses that ingredient's
     * quantity, the main variant and the irregular flag. An empty list returns the incoming task
     * untouched.
     */
    private Task<Cart> addIrregularIngredients(Task<Cart> cartTask,
                                                 Restaurant restaurant,
                                                 ProductConfiguration productConfiguration) {
        if (productConfiguration.getIrregularIngredientConfiguration().size() > 0) {
            for (final BaseProduct product : productConfiguration.getIrregularIngredientConfiguration()) {
                ProductConfiguration productItem =
                        new ProductConfiguration.Builder()
                                .quantity(product.getQuantity())
                                .variant(productConfiguration.getVariant())
                                .irregular(true)
                                .build();
                // Reassigning cartTask makes the next ingredient wait for this one, and the
                // lambdas capture this iteration's product and productItem.
                cartTask = cartTask.onSuccessTask(task -> addProductItem(restaurant,
                        product,
                        task.getResult(),
                        productItem))
                                   .onSuccessTask(task -> changeAddedQuantity(task.getResult(), product.getQuantity())).continueWithTask(new CartErrorHandler(exceptionMap));
            }
        }
        return cartTask;
    }

    /**
     * Reads the added item id from the first answer and posts the ingredient changes to it. A null
     * ingredient body means nothing is modified, and the first answer's cart is returned.
     */
    private Task<Cart> updateConfiguration(final Cart cart,
                                             ProductConfiguration productConfiguration) {
        final JsonObject variantConfiguration =
                requestFactory.buildConfigurationVariant(productConfiguration);
        final JsonObject ingredientsConfiguration =
                requestFactory.buildIngredientChanges(productConfiguration);

        return apiService.addItems(cart.getId(), variantConfiguration)
                         .onSuccess(task -> cartMapper.parseCartSummary(task.getResult()))
                         .onSuccessTask(task -> {
                             final String itemId = task.getResult().getAddedItemId();
                             final String cartId = task.getResult().getId();
                             return ingredientsConfiguration != null
                                     ? apiService.modifyItem(cartId, itemId, ingredientsConfiguration)
                                                 .onSuccess(result -> cartMapper.parseCartSummary(result.getResult()))
                                     : task;
                         }).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * Unlike addItemToCart, this passes the current cart to the factory as well.
     */
    private Task<Cart> addProductItem(Restaurant restaurant,
                                        BaseProduct baseProduct,
                                        Cart cart,
                                        ProductConfiguration productConfiguration) {
        final JsonObject productItem = requestFactory
                .buildConfiguredProductInCart(restaurant,
                        baseProduct,
                        productConfiguration,
                        cart);
        return apiService.addItems(cart.getId(), productItem)
                         .onSuccess(task -> cartMapper.parseCartSummary(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * Ensures defaults before the quantity request, not after. The quantity is sent uncorrected as
     * the entry's total.
     */
    @Override public Task<Cart> setItemQuantity(Cart cart, String cartItemId, int quantity) {
        JsonObject productRequest = requestFactory.buildQuantity(quantity);
        return ensureDefaults(cart).onSuccessTask(task -> apiService.setItemQuantity(cart.getId(),
                cartItemId,
                productRequest))
                                   .onSuccess(task -> cartMapper.parseCart(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    @Override public Task<Cart> setPreOrderTime(final Cart cart, DateTime preOrderTime) {
        JsonObject preOrderInformation = requestFactory.buildPreOrder(preOrderTime);
        return apiService.setPreOrder(cart.getId(), preOrderInformation)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * Sends a no-code body to the same endpoint as applyDiscountCode.
     */
    @Override public Task<Cart> removeDiscountCode(Cart cart) {
        JsonObject noDiscountCode = requestFactory.buildNoDiscountCode();
        return apiService.applyDiscountCode(cart.getId(), noDiscountCode)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult()))
                         .onSuccessTask(task -> ensureDefaults(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    /**
     * Only the passed cart's id is used; the rest comes fresh from the GET.
     */
    @Override public Task<Cart> reloadCart(Cart cart) {
        return apiService.getCart(cart.getId())
                         .onSuccess(task -> cartMapper.parseCart(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    @Override public Task<Cart> copyProductsFromOrder(Cart cart, OrderConfirmation orderConfirmation) {
        JsonObject originalOrderId = requestFactory.buildOrderId(orderConfirmation);
        return apiService.copyProductsFromExistingOrder(cart.getId(), originalOrderId)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }

    @Override public Task<Cart> setMarketingAgreement(Cart cart, boolean isMarketingAgreementActive) {
        JsonObject marketingAgreement = requestFactory.buildMarketingAgreement(cart, isMarketingAgreementActive);
        return apiService.setUser(cart.getId(), marketingAgreement)
                         .onSuccess(task -> cartMapper.parseCart(task.getResult())).continueWithTask(new CartErrorHandler(exceptionMap));
    }
}
