/*
 * Drives the restaurant screen. It loads the restaurant, rebuilds the cart from an order when one
 * is given, shows popups, and adds products to the cart under upsell quantity caps. Cart requests
 * run through runWithBasketLoader: on success they refresh the view through applyCart, and on
 * failure they map exceptions to messages. On a cart 404 it creates a new cart and resends the
 * pending product held in selectedProduct and selectedConfiguration, counting attempts in
 * retryCount. It caches restaurant, menu, delivery conditions and reviews from bus events,
 * subscribing only between resume and pause.
 */
package pl.quadetor.ui.screens.restaurant;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pl.quadetor.R;
import pl.quadetor.backend.exception.CartExceptionMap;
import pl.quadetor.backend.exception.RestaurantExceptionMap;
import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.PromoInteractor;
import pl.quadetor.checkout.RestaurantLoader;
import pl.quadetor.checkout.SuggestPair;
import pl.quadetor.injection.AppComponent;
import pl.quadetor.injection.ScreenInjector;
import pl.quadetor.model.cart.Cart;
import pl.quadetor.model.delivery.DeliveryConditions;
import pl.quadetor.model.glovopopup.GlovoPopup;
import pl.quadetor.model.order.Order;
import pl.quadetor.model.restaurant.Review;
import pl.quadetor.model.restaurant.menu.Menu;
import pl.quadetor.model.restaurant.menu.Product;
import pl.quadetor.model.restaurant.menu.ProductConfiguration;
import pl.quadetor.model.restaurant.menu.UpsellType;
import pl.quadetor.model.restaurant.single.Restaurant;
import pl.quadetor.shared.bus.events.DeliveryConditionsEvent;
import pl.quadetor.shared.bus.events.EmptyEvent;
import pl.quadetor.shared.bus.events.ProductEvent;
import pl.quadetor.shared.bus.events.RestaurantEvent;
import pl.quadetor.shared.bus.events.RestaurantMenuEvent;
import pl.quadetor.shared.bus.events.ReviewsEvent;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.shared.network.EventBusApi;
import pl.quadetor.ui.screens.base.BasePresenter;
import pl.quadetor.utils.AlertDialogs;

public class RestaurantPresenterImpl extends BasePresenter<RestaurantView> implements RestaurantPresenter {

  CheckoutState cartManager;

  CartService cartService;

  RestaurantLoader restaurantRepository;

  SuggestPair upsellRepository;

  PromoInteractor popupRepository;

  EventBusApi eventBus;

  private Restaurant restaurant;
  private Menu menu;
  private DeliveryConditions deliveryConditions;
  private List<Review> reviews;
  /**
   * Holds the product whose add is in flight or has failed. It is set before each cart request and
   * cleared only on success, so the 404 retry and reloadCart can resend it.
   */
  private Product selectedProduct;
  /**
   * Configuration of the pending product when it was added through addConfiguredProduct.
   */
  private ProductConfiguration selectedConfiguration;
  /**
   * Counts 404-driven cart re-creations. A retry is allowed while the count is at most 3, so
   * values 0 through 3 give four attempts, and success or giving up resets it to 0.
   */
  public int retryCount = 0;
  /**
   * Holds a past order whose cart is rebuilt once the restaurant loads. The error handlers also
   * compare its restaurant id with the loaded one.
   */
  private Order order;

  RestaurantPresenterImpl(RestaurantView view, ScreenInjector injector, long restaurantId, AppComponent component) {
    super(view, component);
    // Injection must come first: restaurantRepository is null until injectRestaurant fills it, and
    // the next line uses it.
    injector.injectRestaurant(this);

    restaurantRepository.setRestaurantId(restaurantId);
  }

  private void loadGlovoPopups() {
    runWithPizzaLoader(popupRepository.loadPopups(), (List<GlovoPopup> glovoPopups) -> {
      // This reads the city of the cached restaurant, so it runs only after loadRestaurant has set
      // it. A null or empty list shows nothing.
      if (glovoPopups != null && glovoPopups.size() > 0) view.showGlovoPopups(glovoPopups, restaurant.getCityUrlName());
    });
  }

  private void loadRestaurant() {
    runWithPizzaLoader(restaurantRepository.loadRestaurant(), (Restaurant restaurant) -> {
      setRestaurant(restaurant);
      trackingEvents.onRestaurantLoaded();
      view.showRestaurant(restaurant, deliveryConditions);
      // With an order, the cart returned by reorder is shown. Without one, the current cart stays
      // as it is.
      if (order != null) runWithPizzaLoader(cartService.reorder(order), cart -> applyCart(cart));
      loadGlovoPopups();
    }, e -> handleRestaurantError(e));
  }

  /**
   * Resends the cached screen data on request. Nothing is posted until a restaurant is cached,
   * even if the menu or reviews already are.
   */
  private void republishEvents() {
    if (restaurant != null) {
      eventBus.post(new RestaurantEvent(restaurant));
      eventBus.post(new DeliveryConditionsEvent(deliveryConditions));
      eventBus.post(new RestaurantMenuEvent(restaurant, menu));
      eventBus.post(new ReviewsEvent(reviews));
    }
  }

  private void publishDeliveryConditions() {
    // A Handler built here binds to this thread's Looper, and post defers the event to a later
    // loop turn, so it goes out after setDeliveryConditions returns.
    new Handler().post(() -> eventBus.post(new DeliveryConditionsEvent(deliveryConditions)));
  }


  /**
   * Maps a failed configured-product add to a message. The boolean goes back to
   * runWithBasketLoader, and only the HTTP branch can return false: on a non-404 code, or once the
   * retry limit is passed. Errors that match no branch and no other-restaurant order go to
   * handleCartError.
   */
  private boolean handleConfiguredProductError(Exception e) {
    if (e instanceof CartExceptionMap.InvalidDiscountCodeForCartValueException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeMinCartValueNotReached);
    else if (e instanceof CartExceptionMap.InvalidDiscountCodeForRestaurantException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeInvalidForRestaurant);
    else if (e instanceof CartExceptionMap.DiscountCodeExpiredException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeExpiredOrNotYetValid);
    else if (e instanceof CartExceptionMap.DiscountCodeUsageLimitReachedException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeUsageLimitReached);
    else if (e instanceof CartExceptionMap.InvalidDiscountCodeForPaymentException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeInvalidPaymentType);
    else if (httpError(e) != null) {
      // Cart no longer exists on the server: create a new one and retry the pending product
      if (httpError(e).getHttpCode() == 404 && retryCount <= 3) {
        retryCount++;
        runWithBasketLoader(cartService.initCartForRestaurant(restaurant), cart -> {
          applyCart(cart);
          addConfiguredProduct(selectedProduct, selectedConfiguration);
        });
        return true;
      }
      // This is reached on a non-404 code or on a fifth 404 with no success between. At retryCount
      // 4 the check fails, the counter returns to 0, and the next failure starts a fresh round.
      retryCount = 0;
      return false;
    } else if (order != null && order.getRestaurantId() != restaurantRepository.getRestaurantId())
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeDetele);
    else
      super.handleCartError(e);
    return true;
  }

  /**
   * Same mapping as handleConfiguredProductError, but unmatched errors fall back to the dialog
   * variant. Used for PIZZAFESTIVAL products.
   */
  private boolean handlePizzaFestivalProductError(Exception e) {
    // The 404 retry resends through addConfiguredProduct, which picks this handler again because
    // the product's category is unchanged.
    if (e instanceof CartExceptionMap.InvalidDiscountCodeForCartValueException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeMinCartValueNotReached);
    else if (e instanceof CartExceptionMap.InvalidDiscountCodeForRestaurantException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeInvalidForRestaurant);
    else if (e instanceof CartExceptionMap.DiscountCodeExpiredException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeExpiredOrNotYetValid);
    else if (e instanceof CartExceptionMap.DiscountCodeUsageLimitReachedException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeUsageLimitReached);
    else if (e instanceof CartExceptionMap.InvalidDiscountCodeForPaymentException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeInvalidPaymentType);
    else if (httpError(e) != null) {
      if (httpError(e).getHttpCode() == 404 && retryCount <= 3) {
        retryCount++;
        runWithBasketLoader(cartService.initCartForRestaurant(restaurant), cart -> {
          applyCart(cart);
          addConfiguredProduct(selectedProduct, selectedConfiguration);
        });
        return true;
      }
      retryCount = 0;
      return false;
    } else if (order != null && order.getRestaurantId() != restaurantRepository.getRestaurantId())
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeDetele);
    else
      super.handleCartErrorWithDialog(e);
    return true;
  }

  /**
   * Only a not-found restaurant is handled here: it shows that screen and returns true. Any other
   * load error returns false.
   */
  private boolean handleRestaurantError(Exception e) {
    if (e instanceof RestaurantExceptionMap.RestaurantNotFoundException) {
      view.showRestaurantNotFound();
      return true;
    }
    return false;
  }


  /**
   * Uses the same discount-code, 404 and order checks as the configured variant, but the retry
   * resends through addProduct without a configuration. An error that matches no branch shows
   * nothing and still returns true.
   */
  private boolean handleAddProductError(Exception e) {
    if (e instanceof CartExceptionMap.InvalidDiscountCodeForCartValueException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeMinCartValueNotReached);
    else if (e instanceof CartExceptionMap.InvalidDiscountCodeForRestaurantException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeInvalidForRestaurant);
    else if (e instanceof CartExceptionMap.DiscountCodeExpiredException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeExpiredOrNotYetValid);
    else if (e instanceof CartExceptionMap.DiscountCodeUsageLimitReachedException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeUsageLimitReached);
    else if (e instanceof CartExceptionMap.InvalidDiscountCodeForPaymentException)
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeInvalidPaymentType);
    else if (httpError(e) != null) {
      if (httpError(e).getHttpCode() == 404 && retryCount <= 3) {
        retryCount++;
        runWithBasketLoader(cartService.initCartForRestaurant(restaurant), cart -> {
          applyCart(cart);
          addProduct(selectedProduct);
        });
        return true;
      }
      retryCount = 0;
      return false;
    } else if (order != null && order.getRestaurantId() != restaurantRepository.getRestaurantId()) {
      view.showErrorMessage(R.string.activityCheckout_errorDiscountCodeDetele);
    }
    return true;
  }


  @Override
  public void reloadCart() {
    runWithBasketLoader(cartService.loadCart(), cart -> {
      applyCart(cart);
      // The pending product is cleared and re-added once after the reload. addProduct keeps it
      // pending until the add succeeds, so a second reload will not add it again.
      if (selectedProduct != null && retryCount <= 3) {
        // The local copy is needed because addProduct sets selectedProduct again before its
        // request.
        Product pending = selectedProduct;
        selectedProduct = null;
        addProduct(pending);
      }
    });
  }

  @Override
  public long getRestaurantId() {
    // An id of -1 is reported as 0; any other id passes through, so 42 stays 42.
    return restaurantRepository.getRestaurantId() != -1 ? restaurantRepository.getRestaurantId() : 0;
  }

  @Override
  public void openCart() {
    view.openCartScreen(deliveryConditions);
  }

  @Override
  public void setRestaurantAndOrder(long restaurantId, Order order) {
    // The id is set before loadRestaurant runs, and order is stored before that load's success
    // path reads it.
    restaurantRepository.setRestaurantId(restaurantId);
    this.order = order;
    loadRestaurant();
  }

  // region Lifecycle
  @Override
  public void create() {
    super.create();
    loadRestaurant();
  }

  @Override
  public void destroy() {
    super.destroy();
  }

  // endregion

  // region Event subscription
  @Subscribe public void onContentRefreshRequest(EmptyEvent e) {
    republishEvents();
  }

  @Subscribe public void onDeliveryConditionsUpdated(DeliveryConditionsEvent event) {
    // The identity check only skips an assignment that would change nothing; any other reference,
    // null included, replaces the cached value.
    if (deliveryConditions != event.getDeliveryConditions()) deliveryConditions = event.getDeliveryConditions();
  }

  @Subscribe public void onMenuUpdated(RestaurantMenuEvent menuEvent) {
    if (menu != menuEvent.getMenu()) menu = menuEvent.getMenu();
  }


  @Subscribe public void onProductClicked(ProductEvent event) {
    addProduct(event.getProduct());
  }

  @Subscribe public void onRestaurantUpdated(RestaurantEvent event) {
    if (restaurant != event.getRestaurant()) restaurant = event.getRestaurant();
  }

  @Subscribe public void onReviewsUpdated(ReviewsEvent event) {
    if (reviews != event.getReviews()) reviews = event.getReviews();
  }

  @Override
  public void pause() {
    super.pause();
    eventBus.unregister(this);
  }

  @Override
  public void resume() {
    super.resume();
    eventBus.register(this);
    // Passing null makes applyCart fall back to cartManager's cart, so every resume redraws the
    // current cart.
    applyCart(null);
  }
  // endregion

  @Override
  public void setRestaurant(Restaurant restaurant) {
    this.restaurant = restaurant;
  }

  RestaurantPresenterImpl(RestaurantView view, ScreenInjector injector, long restaurantId, AppComponent component, Order order) {
    this(view, injector, restaurantId, component);
    // loadRestaurant's success path reads this field, so it must be set before that load starts.
    this.order = order;
  }

  public void addProduct(Product product) {
    // Modifiable products open the details screen instead of going to the cart, and they skip the
    // upsell cap.
    if (product.isModifiable())
      view.showProductDetails(restaurant, product);
    else {
      // Upsell products are capped: count this one together with matching items already in the cart
      if (product.getMaxUpsellLimit() != null && product.getUpsellId() != null && ((cartManager.hasCart() && !cartManager.getCart().getCartItemsList().isEmpty() && cartManager.getCart().getCartItemsList().getItems().size() > 0 && (product.getQuantity() + 1 + cartManager.getCart().getItems().stream().filter(item -> item.upsellId() != null && product.getUpsellId().equals(item.upsellId())).mapToInt(item -> item.quantity()).sum()) > product.getMaxUpsellLimit()) || product.getQuantity() + 1 > product.getMaxUpsellLimit())) {
        // The cast requires the view to be an Android Context. For example, with limit 3, quantity
        // 1 and two matching units in the cart, 1 + 1 + 2 = 4 > 3 and this dialog shows; with one
        // unit in the cart the sum is 3 and the add proceeds. With no cart, only quantity + 1 is
        // checked.
        AlertDialogs.showPizzaFestivalMaxQuantityError((Context) view);
        return;
      }
      // The product is marked pending before the request, so a 404 retry or a later reloadCart can
      // resend it.
      selectedProduct = product;
      runWithBasketLoader(cartService.addProduct(restaurant, product), (Cart cart) -> {
        applyCart(cart);
        // The upsell and suggestion are stored as second and first before showUpsellIfAvailable
        // decides whether to open the dialog.
        upsellRepository.setSecond(cart.getProductUpsell());
        upsellRepository.setFirst(cart.getSuggest());
        showUpsellIfAvailable(cart);
        selectedProduct = null;
        retryCount = 0;
      }, e -> handleAddProductError(e));
    }
  }

  private void showUpsellIfAvailable(Cart cart) {
    if (cart.getProductUpsell() != null) view.showUpsellDialog(deliveryConditions);
  }

  private void applyCart(Cart cartOptional) {
    // A null argument means showing whatever cart cartManager holds. Checkout is enabled only for
    // a non-empty cart.
    if (cartOptional == null) cartOptional = cartManager.getCart();

    view.showCart(cartOptional, deliveryConditions);
    view.setCheckoutEnabled(!cartOptional.isEmpty());
  }

  @Override
  public void addConfiguredProduct(Product product, ProductConfiguration configuration) {
    // Unlike addProduct, the configuration quantity counts as is, with no +1. For example, with
    // limit 3, quantity 2 and two matching units in the cart, the sum is 4 > 3 and the dialog
    // shows.
    if (product.getMaxUpsellLimit() != null && product.getUpsellId() != null && (cartManager.hasCart() && !cartManager.getCart().getCartItemsList().isEmpty() && cartManager.getCart().getCartItemsList().getItems().size() > 0 && (configuration.getQuantity() + cartManager.getCart().getItems().stream().filter(item -> item.upsellId() != null && product.getUpsellId().equals(item.upsellId())).mapToInt(item -> item.quantity()).sum()) > product.getMaxUpsellLimit())) {
      AlertDialogs.showPizzaFestivalMaxQuantityError((Context) view);
      return;
    }
    // This check applies whatever the cart holds: quantity 4 against limit 3 is refused even on an
    // empty cart.
    if (product.getMaxUpsellLimit() != null && product.getUpsellId() != null && configuration.getQuantity() > product.getMaxUpsellLimit()) {
      AlertDialogs.showPizzaFestivalMaxQuantityError((Context) view);
      return;
    }
    // Both values are stored so either handler's 404 retry can resend the same product and
    // configuration.
    selectedProduct = product;
    selectedConfiguration = configuration;

    // PIZZAFESTIVAL products use the dialog-based handler, and all others use
    // handleConfiguredProductError.
    if (product.getUpsellCategory() == UpsellType.PIZZAFESTIVAL) {
      // Both branches send the same request. They differ only in their error handler and in the
      // order of the two upsellRepository setters.
      runWithBasketLoader(cartService.addConfiguredProduct(restaurant, product, configuration), (Cart cart) -> {
        applyCart(cart);
        trackingEvents.onProductAdded(product, configuration, cart);
        upsellRepository.setFirst(cart.getSuggest());
        upsellRepository.setSecond(cart.getProductUpsell());
        showUpsellIfAvailable(cart);
        selectedProduct = null;
        retryCount = 0;
      }, err -> handlePizzaFestivalProductError(err));
    } else {
      runWithBasketLoader(cartService.addConfiguredProduct(restaurant, product, configuration), (Cart cart) -> {
        applyCart(cart);
        trackingEvents.onProductAdded(product, configuration, cart);
        upsellRepository.setSecond(cart.getProductUpsell());
        upsellRepository.setFirst(cart.getSuggest());
        showUpsellIfAvailable(cart);
        selectedProduct = null;
        retryCount = 0;
      }, err -> handleConfiguredProductError(err));
    }
  }

  @Override public void setDeliveryConditions(DeliveryConditions deliveryConditions) {
    this.deliveryConditions = deliveryConditions;
    // The field changes at once, but the bus event is posted on a later loop turn.
    publishDeliveryConditions();
  }
}
