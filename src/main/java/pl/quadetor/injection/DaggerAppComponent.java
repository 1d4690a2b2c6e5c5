/*
 * Wires the app's object graph with Dagger. The Builder requires an AndroidModule and fills in
 * default instances of the other seven modules. The constructor then assigns a chain of Providers
 * in initialize(). Providers wrapped in DoubleCheck.provider give one instance per component, such
 * as the preference store, CheckoutState, CartService, TrackingEvents and the ApiClient. The
 * private create* helpers call module provide methods directly, so getters built on them put
 * together new collaborators around those shared pieces on each call. ScreenComponentImpl is a
 * child injector that fills presenter fields from the parent's providers and its own memoized
 * SuggestPair.
 */
package pl.quadetor.injection;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.quadetor.tracking.TrackingEvents;
import pl.quadetor.tracking.address.AddressTracking;
import pl.quadetor.tracking.event.EventTracker;
import pl.quadetor.tracking.appboy.AppboyTrackerContract;
import pl.quadetor.tracking.firebase.FirebaseEventTracker;
import pl.quadetor.session.SessionContext;
import pl.quadetor.api.ApiClient;
import pl.quadetor.api.ApiCredentials;
import pl.quadetor.api.Session;
import pl.quadetor.interceptors.AuthHeaderInterceptor;
import pl.quadetor.interceptors.AuthInterceptor;
import pl.quadetor.interceptors.BaseUrlInterceptor;
import pl.quadetor.interceptors.HmacSigningInterceptor;
import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.checkout.AddressSuggester;
import pl.quadetor.checkout.CartAddressLoader;
import pl.quadetor.checkout.CartService;
import pl.quadetor.checkout.OrderFacade;
import pl.quadetor.checkout.OrderRestaurantLoader;
import pl.quadetor.checkout.PromoInteractor;
import pl.quadetor.checkout.RestaurantListInteractor;
import pl.quadetor.checkout.RestaurantLoader;
import pl.quadetor.checkout.SuggestPair;
import pl.quadetor.checkout.UserManager;
import pl.quadetor.checkout.VariantLoader;
import pl.quadetor.di.module.AddressSearchFactory;
import pl.quadetor.di.module.AdjustStorageFactory;
import pl.quadetor.di.module.AdjustTrackerFactory;
import pl.quadetor.di.module.AndroidModule;
import pl.quadetor.di.module.ApiClientFactory;
import pl.quadetor.di.module.ApiProvidesFactory;
import pl.quadetor.di.module.AppModule;
import pl.quadetor.di.module.AppNameFactory;
import pl.quadetor.di.module.AuthServiceFactory;
import pl.quadetor.di.module.BaseUrlFactory;
import pl.quadetor.di.module.BoltsExecutorFactory;
import pl.quadetor.di.module.ClientFactory;
import pl.quadetor.di.module.ClientServiceFactory;
import pl.quadetor.di.module.CompositeStoreFactory;
import pl.quadetor.di.module.ConfigFactory;
import pl.quadetor.di.module.ContextFactory;
import pl.quadetor.di.module.ContextProvidesFactory;
import pl.quadetor.di.module.ContextServiceFactory;
import pl.quadetor.di.module.CoordinatorFactory;
import pl.quadetor.di.module.CoordinatorFactory2;
import pl.quadetor.di.module.CoreServiceFactory;
import pl.quadetor.di.module.CoreServiceFactory2;
import pl.quadetor.di.module.DelegateFactory;
import pl.quadetor.di.module.DeviceIdFactory;
import pl.quadetor.di.module.DispatcherFactory;
import pl.quadetor.di.module.ExecutorFactory;
import pl.quadetor.di.module.ExecutorModule;
import pl.quadetor.di.module.GatewayFactory;
import pl.quadetor.di.module.HandlerFactory;
import pl.quadetor.di.module.LocationStorageFactory;
import pl.quadetor.di.module.ManagerFactory;
import pl.quadetor.di.module.MapperFactory;
import pl.quadetor.di.module.MenuServiceProvider;
import pl.quadetor.di.module.NetworkModule;
import pl.quadetor.di.module.NetworkModule2;
import pl.quadetor.di.module.OrderServiceFactory;
import pl.quadetor.di.module.ProfileServiceProvider;
import pl.quadetor.di.module.RepositoryFactory;
import pl.quadetor.di.module.RepositoryFactory2;
import pl.quadetor.di.module.RepositoryFactory3;
import pl.quadetor.di.module.RequestHandlerFactory;
import pl.quadetor.di.module.ScheduledExecutorFactory;
import pl.quadetor.di.module.ServiceAdapterFactory;
import pl.quadetor.di.module.ServiceModule;
import pl.quadetor.di.module.SessionFactory;
import pl.quadetor.di.module.SessionStoreFactory;
import pl.quadetor.di.module.SharedFactory;
import pl.quadetor.di.module.SharedModule;
import pl.quadetor.di.module.SharedModule2;
import pl.quadetor.di.module.SharedStoreFactory;
import pl.quadetor.di.module.StorageFactory;
import pl.quadetor.di.module.StorageFactory2;
import pl.quadetor.di.module.StorageProvidesFactory;
import pl.quadetor.di.module.StoreFactory;
import pl.quadetor.di.module.SuggestPairFactory;
import pl.quadetor.di.module.TrackingModule;
import pl.quadetor.di.module.TransactionFactory;
import pl.quadetor.identity.IdProvider;
import pl.quadetor.images.ImageLoader;
import pl.quadetor.services.address.AddressSearch;
import pl.quadetor.services.address.AddressSuggestApi;
import pl.quadetor.services.cart.CartApi;
import pl.quadetor.services.menu.MenuApi;
import pl.quadetor.services.menu.MenuMarker;
import pl.quadetor.services.menu.MenuRepository;
import pl.quadetor.services.order.OrderApi;
import pl.quadetor.services.order.OrderRepository;
import pl.quadetor.services.poll.PollApi;
import pl.quadetor.services.poll.PollRepository;
import pl.quadetor.services.promo.PromoApi;
import pl.quadetor.services.promo.PromoService;
import pl.quadetor.services.restaurant.RestaurantApi;
import pl.quadetor.services.restaurant.RestaurantService;
import pl.quadetor.services.user.UserApi;
import pl.quadetor.services.user.UserService;
import pl.quadetor.shared.holders.CheckoutState;
import pl.quadetor.shared.network.EventBusApi;
import pl.quadetor.storage.AppPreferenceStore;
import pl.quadetor.tracking.adjust.AdjustTracker;
import pl.quadetor.tracking.adjust.wrapper.AdjustApi;
import pl.quadetor.ui.screens.cart.CartPresenterImpl;
import pl.quadetor.ui.screens.cart.CartPresenterInjector;
import pl.quadetor.ui.screens.cartsuggestions.CartSuggestionsPresenterImpl;
import pl.quadetor.ui.screens.cartsuggestions.CartSuggestionsPresenterInjector;
import pl.quadetor.ui.screens.restaurant.RestaurantInjector;
import pl.quadetor.ui.screens.restaurant.RestaurantPresenterImpl;
import pl.quadetor.utils.ContextHolder;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each Provider field is set once in initialize(). Fields wrapped in DoubleCheck there return
   * the same object on every get() for this component's life; the rest are not memoized here.
   */
  private Provider<IdProvider> idProvider;

  private Provider<IngredientLabels> ingredientLabelsProvider;

  private Provider<pl.quadetor.services.cart.CartService> cartUpdatesProvider;

  private Provider<OrderApi> orderApiProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserApi> userApiProvider;

  private Provider<UserService> userServiceProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<CartService> cartServiceProvider;

  private Provider<RestaurantApi> restaurantApiProvider;

  private Provider<RestaurantService> restaurantServiceProvider;

  private Provider<RestaurantListInteractor> restaurantListInteractorProvider;

  private Provider<ScheduledExecutorService> scheduledExecutorProvider;

  private Provider<EventBusApi> eventBusProvider;

  private Provider<Context> contextProvider;

  private Provider<AdjustApi> adjustApiProvider;

  private Provider<AppPreferenceStore> preferenceStoreProvider;

  private Provider<CheckoutState> checkoutStateProvider;

  private Provider<SessionContext> sessionContextProvider;

  private Provider<AdjustTracker> adjustProvider;

  private Provider<AppboyTrackerContract> appboyTrackerProvider;

  private Provider<AddressTracking> addressTrackingProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<FirebaseEventTracker> firebaseTrackerProvider;

  private Provider<TrackingEvents> trackingEventsProvider;

  /**
   * Not memoized. It is read only by apiCredentialsProvider, which is memoized, so its value is
   * taken once, on the first credentials lookup.
   */
  private Provider<String> appName;

  private Provider<String> deviceId;

  private Provider<ApiCredentials> apiCredentialsProvider;

  private Provider<HmacSigningInterceptor> signingInterceptorProvider;

  private Provider<Session> sessionProvider;

  private Provider<AuthHeaderInterceptor> authHeaderInterceptorProvider;

  private Provider<AuthInterceptor> authInterceptorProvider;

  private Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;

  /**
   * The I/O and UI executors are both memoized. The ApiClient receives both, CartService receives
   * the UI one, and every AddressSuggester shares the UI one.
   */
  private Provider<Executor> ioExecutor;

  private Provider<Executor> uiExecutor;

  /**
   * Read once, through the memoized apiClientProvider, when the first ApiClient is built.
   */
  private Provider<String> baseUrl;

  private Provider<ApiClient> apiClientProvider;

  private Provider<CartApi> cartApiProvider;

  /**
   * The two modules kept as fields, because the create* helpers and some getters call static
   * provide methods on them long after construction. The other six modules are used only inside
   * initialize().
   */
  private final AndroidModule androidModule;

  private final AppModule coreModule;

  private MenuRepository createMenuRepository() {
    // Builds MenuApi, MenuMarker and IngredientLabels anew through their helpers. Only the
    // ApiClient behind both APIs is shared.
    return RepositoryFactory2.provideRepository(coreModule, createMenuApi(), createMenuMarker(), createIngredientLabels());
  }

  private OrderApi createOrderApi() {
    // Each network-facing create* helper reads apiClientProvider. All API objects therefore talk
    // through one ApiClient, while the API wrapper itself comes from a fresh provide call.
    return ApiProvidesFactory.provideAccountService(coreModule, apiClientProvider.get());
  }

  private OrderRepository createOrderRepository() {
    // Used by getOrderFacade() and getOrderRestaurantLoader(), so those two get separate
    // repositories unless the module method returns a cached one.
    return ServiceAdapterFactory.provideServiceAdapter(coreModule, createOrderApi());
  }

  private PromoApi createPromoApi() {
    return MenuServiceProvider.provideMenuService(coreModule, apiClientProvider.get());
  }

  private PromoService createPromoService() {
    // Reached from getPromoInteractor(), which the restaurant screen injector also calls. Each
    // interactor therefore holds a PromoService from its own provide call.
    return ManagerFactory.provideManager(coreModule, createPromoApi());
  }

  private RestaurantApi createRestaurantApi() {
    return StoreFactory.provideStore(coreModule, apiClientProvider.get());
  }

  private RestaurantService createRestaurantService() {
    // Called by several getters and by RestaurantLoader construction, each time with freshly
    // provided API and labels. This is separate from restaurantServiceProvider.
    return GatewayFactory.provideGateway(coreModule, createRestaurantApi(), createIngredientLabels());
  }

  private IdProvider createIdProvider() {
    // Uses the same module and context path as idProvider in initialize(), but calls the provide
    // methods directly instead of going through the Provider.
    AndroidModule module = androidModule;
    return ContextServiceFactory.provideContextServiceValue(module, ContextFactory.provideContext(module));
  }

  /**
   * The only way to create a component, because the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  private AddressSuggestApi createAddressSuggestApi() {
    return AuthServiceFactory.provideAuthService(coreModule, apiClientProvider.get());
  }

  private IngredientLabels createIngredientLabels() {
    // IngredientLabels are built from the Android context on each call. Menu, restaurant and
    // cart-update construction each take their own.
    return MapperFactory.provideMapperValue(coreModule, ContextFactory.provideContext(androidModule));
  }

  private CartApi createCartApi() {
    return CoordinatorFactory2.provideCoordinator(coreModule, apiClientProvider.get());
  }

  /**
   * Same recipe as cartUpdatesProvider, but invoked directly. The result is a separate instance
   * from the one held inside cartServiceProvider.
   */
  private pl.quadetor.services.cart.CartService createCartUpdates() {
    return OrderServiceFactory.provideOrderServiceValue(coreModule, createCartApi(), createIdProvider(), createIngredientLabels());
  }

  private PollApi createPollApi() {
    // Poll repository and API are built only for getOrderFacade().
    return DelegateFactory.provideDelegate(coreModule, apiClientProvider.get());
  }

  private PollRepository createPollRepository() {
    return CoreServiceFactory2.provideCoreService(coreModule, createPollApi());
  }

  private MenuApi createMenuApi() {
    return ClientServiceFactory.provideClientService(coreModule, apiClientProvider.get());
  }

  private MenuMarker createMenuMarker() {
    return ProfileServiceProvider.provideProfileService(coreModule, apiClientProvider.get());
  }

  @Override
  public BaseUrlInterceptor getBaseUrlInterceptor() {
    // Memoized, so the interceptor returned here is the same object the ApiClient was built with.
    return baseUrlInterceptorProvider.get();
  }

  @Override
  public CartAddressLoader getCartAddressLoader() {
    // Combines a per-call RestaurantService and cart-update service with the component-wide
    // CheckoutState. Two calls give two loaders that see the same checkout state.
    return new CartAddressLoader(createRestaurantService(), createCartUpdates(), checkoutStateProvider.get());
  }

  @Override
  public PromoInteractor getPromoInteractor() {
    // PromoService is per call, while AppPreferenceStore is the shared instance.
    return new PromoInteractor(createPromoService(), preferenceStoreProvider.get());
  }

  @Override
  public CartService getCartService() {
    // The memoized CartService. Presenters injected through any ScreenInjector receive this same
    // object.
    return cartServiceProvider.get();
  }

  @Override
  public TrackingEvents getTrackingEvents() {
    return trackingEventsProvider.get();
  }

  @Override
  public EventBusApi getEventBus() {
    return eventBusProvider.get();
  }

  @Override
  public UserManager getUserManager() {
    return userManagerProvider.get();
  }

  @Override
  public Session getSession() {
    // Shared Session. The auth header interceptor inside the ApiClient was built from it, so both
    // see the same session state.
    return sessionProvider.get();
  }

  @Override
  public VariantLoader getVariantLoader() {
    // Each loader gets its own MenuRepository chain from createMenuRepository().
    return new VariantLoader(createMenuRepository());
  }

  @Override
  public AddressSearch getAddressSearch() {
    // New AddressSearch per call. getAddressSuggester() goes through this too, so every suggester
    // has its own search.
    return AddressSearchFactory.provideAddressSearch(coreModule, createAddressSuggestApi());
  }

  @Override
  public CheckoutState getCheckoutState() {
    return checkoutStateProvider.get();
  }

  @Override
  public OrderFacade getOrderFacade() {
    // All three collaborators are built on demand for this facade. None is cached between calls.
    return new OrderFacade(createOrderRepository(), createRestaurantService(), createPollRepository());
  }

  /**
   * Private; only Builder.build() calls it, with all eight modules non-null.
   */
  private DaggerAppComponent(AndroidModule androidModule, AppModule coreModule, NetworkModule2 storageModule,
      SharedModule sharedModule, SharedModule2 stateModule, ExecutorModule executorModule,
      TrackingModule trackingModule, ServiceModule serviceModule) {
    // Both fields must be set before initialize() and before any getter runs, because the create*
    // helpers read them and not the parameters.
    this.androidModule = androidModule;
    this.coreModule = coreModule;
    initialize(androidModule, coreModule, storageModule, sharedModule, stateModule, executorModule, trackingModule, serviceModule);
  }

  private void initialize(AndroidModule androidModule, AppModule coreModule, NetworkModule2 storageModule,
      SharedModule sharedModule, SharedModule2 stateModule, ExecutorModule executorModule,
      TrackingModule trackingModule, ServiceModule serviceModule) {
    // Comes first because the Adjust storage, preference store, Appboy and address-tracking
    // factories below all receive it.
    this.contextProvider = ContextFactory.create(androidModule);
    // create() captures the field's current value. Assigning a provider after a factory that uses
    // it would hand that factory null, so the order of these lines is required.
    this.adjustApiProvider = DoubleCheck.provider(AdjustStorageFactory.create(trackingModule, this.contextProvider));
    // Must come before checkoutStateProvider, sessionContextProvider, addressTrackingProvider,
    // sessionProvider, userServiceProvider and userManagerProvider, which all receive it.
    this.preferenceStoreProvider = DoubleCheck.provider(ContextProvidesFactory.create(storageModule, this.contextProvider));
    // CheckoutState is derived from the shared preference store and is memoized. Every cart,
    // restaurant and presenter path sees one state object.
    this.checkoutStateProvider = DoubleCheck.provider(SharedFactory.create(stateModule, this.preferenceStoreProvider));
    // The session context combines CheckoutState and preferences. The Adjust, event and Firebase
    // trackers below all receive this one instance.
    this.sessionContextProvider = DoubleCheck.provider(RepositoryFactory.create(trackingModule, this.checkoutStateProvider, this.preferenceStoreProvider));
    this.adjustProvider = DoubleCheck.provider(AdjustTrackerFactory.create(trackingModule, this.adjustApiProvider, this.sessionContextProvider));
    this.appboyTrackerProvider = DoubleCheck.provider(LocationStorageFactory.create(trackingModule, this.contextProvider));
    this.addressTrackingProvider = DoubleCheck.provider(StorageFactory.create(trackingModule, this.contextProvider, this.preferenceStoreProvider));
    // The event tracker is composed from the Appboy tracker, session context and address tracking,
    // so all three must be assigned above it.
    this.eventTrackerProvider = DoubleCheck.provider(CompositeStoreFactory.create(trackingModule, this.appboyTrackerProvider, this.sessionContextProvider, this.addressTrackingProvider));
    this.firebaseTrackerProvider = DoubleCheck.provider(SessionStoreFactory.create(trackingModule, this.sessionContextProvider));
    // TrackingEvents fans out to Adjust, the composed event tracker and Firebase. It is built
    // lazily on the first getTrackingEvents() call.
    this.trackingEventsProvider = DoubleCheck.provider(CoordinatorFactory.create(trackingModule, this.adjustProvider, this.eventTrackerProvider, this.firebaseTrackerProvider));
    DoubleCheck.provider(pl.quadetor.utils.HandlerFactory.getInstance());
    this.appName = AppNameFactory.create(coreModule);
    this.deviceId = DeviceIdFactory.create(coreModule);
    // Credentials are built from the app name and device id and memoized. The signing interceptor
    // on the next line therefore always signs with one credentials object.
    this.apiCredentialsProvider = DoubleCheck.provider(SessionFactory.create(coreModule, this.appName, this.deviceId));
    this.signingInterceptorProvider = DoubleCheck.provider(RepositoryFactory3.create(coreModule, this.apiCredentialsProvider));
    // Session is backed by the shared preference store. The auth header interceptor is built from
    // it on the next line, so it must come first.
    this.sessionProvider = DoubleCheck.provider(StorageProvidesFactory.create(storageModule, this.preferenceStoreProvider));
    this.authHeaderInterceptorProvider = DoubleCheck.provider(ApiClientFactory.create(coreModule, this.sessionProvider));
    this.authInterceptorProvider = DoubleCheck.provider(ConfigFactory.create(coreModule));
    this.baseUrlInterceptorProvider = DoubleCheck.provider(StorageFactory2.create(coreModule));
    this.ioExecutor = DoubleCheck.provider(ExecutorFactory.create(executorModule));
    this.uiExecutor = DoubleCheck.provider(BoltsExecutorFactory.create(executorModule));
    this.baseUrl = BaseUrlFactory.create(coreModule);
    // The ApiClient takes four interceptors, both executors and the base URL, so all eight must be
    // assigned above. DoubleCheck delays building it until the first get(), after initialize() has
    // finished.
    this.apiClientProvider = DoubleCheck.provider(ClientFactory.create(coreModule, this.signingInterceptorProvider, this.authHeaderInterceptorProvider, this.authInterceptorProvider, this.baseUrlInterceptorProvider, this.ioExecutor, this.uiExecutor, this.baseUrl));
    // Not memoized. It is reached only through cartUpdatesProvider, which CartService reads once
    // when it is built.
    this.cartApiProvider = CoordinatorFactory2.create(coreModule, this.apiClientProvider);
    this.idProvider = ContextServiceFactory.create(androidModule, this.contextProvider);
    this.ingredientLabelsProvider = MapperFactory.create(coreModule, this.contextProvider);
    // Unscoped chain. cartUpdatesProvider produces a new cart service on each get();
    // cartServiceProvider calls it once and keeps the result.
    this.cartUpdatesProvider = OrderServiceFactory.create(coreModule, this.cartApiProvider, this.idProvider, this.ingredientLabelsProvider);
    this.orderApiProvider = ApiProvidesFactory.create(coreModule, this.apiClientProvider);
    // Not memoized, but read only by CartService's factory, which runs once.
    this.orderRepositoryProvider = ServiceAdapterFactory.create(coreModule, this.orderApiProvider);
    this.userApiProvider = CoreServiceFactory.create(coreModule, this.apiClientProvider);
    // The user service is not memoized. UserManager wraps it once and keeps it with the shared
    // preference store.
    this.userServiceProvider = HandlerFactory.create(coreModule, this.userApiProvider, this.preferenceStoreProvider);
    this.userManagerProvider = DoubleCheck.provider(DispatcherFactory.create(serviceModule, this.userServiceProvider, this.preferenceStoreProvider));
    // Shared CartService. It captures checkoutStateProvider, cartUpdatesProvider,
    // orderRepositoryProvider, userManagerProvider and uiExecutor, so all five must already be set.
    this.cartServiceProvider = DoubleCheck.provider(TransactionFactory.create(serviceModule, this.checkoutStateProvider, this.cartUpdatesProvider, this.orderRepositoryProvider, this.userManagerProvider, this.uiExecutor));
    this.restaurantApiProvider = StoreFactory.create(coreModule, this.apiClientProvider);
    // Read only by restaurantListInteractorProvider. The memoized interactor keeps one
    // RestaurantService for its lifetime.
    this.restaurantServiceProvider = GatewayFactory.create(coreModule, this.restaurantApiProvider, this.ingredientLabelsProvider);
    // Single RestaurantListInteractor, built from a restaurantServiceProvider that is not memoized.
    // The RestaurantService it holds is not the one returned by createRestaurantService().
    this.restaurantListInteractorProvider = DoubleCheck.provider(RequestHandlerFactory.create(serviceModule, this.restaurantServiceProvider, this.checkoutStateProvider));
    // The scheduled executor is memoized and shared by every AddressSuggester returned from
    // getAddressSuggester().
    this.scheduledExecutorProvider = DoubleCheck.provider(ScheduledExecutorFactory.create(executorModule));
    // One EventBusApi per component. Restaurant loaders and restaurant presenters from every child
    // injector get this instance.
    this.eventBusProvider = DoubleCheck.provider(SharedStoreFactory.create(sharedModule));
  }

  @Override
  public OrderRestaurantLoader getOrderRestaurantLoader() {
    // Differs from getCartAddressLoader(): this loader receives the shared AppPreferenceStore
    // instead of CheckoutState.
    return new OrderRestaurantLoader(createOrderRepository(), createRestaurantService(), preferenceStoreProvider.get());
  }

  @Override
  public AppPreferenceStore getAppPreferenceStore() {
    return preferenceStoreProvider.get();
  }

  @Override
  public RestaurantListInteractor getRestaurantListInteractor() {
    return restaurantListInteractorProvider.get();
  }

  @Override
  public AddressSuggester getAddressSuggester() {
    // Mixes per-call and shared parts. Two calls give two suggesters with separate AddressSearch
    // objects but the same preference store, UI executor and ScheduledExecutorService.
    return new AddressSuggester(getAddressSearch(), preferenceStoreProvider.get(), uiExecutor.get(), scheduledExecutorProvider.get());
  }

  @Override
  public ContextHolder getContextHolder() {
    // A new holder per call, wrapping the context taken from androidModule.
    return new ContextHolder(ContextFactory.provideContext(androidModule));
  }

  @Override
  public ImageLoader getImageLoader() {
    // New loader per call around the module's context; Glide keeps the one shared instance.
    return new ImageLoader(ContextFactory.provideContext(androidModule));
  }

  @Override
  public ScreenInjector createScreenInjector(NetworkModule screenModule) {
    Preconditions.checkNotNull(screenModule);
    return new ScreenComponentImpl(screenModule);
  }

  /**
   * A non-static inner class, so it reaches the parent's providers and create* helpers through
   * DaggerAppComponent.this. Parent-scoped objects stay shared across all children.
   */
  private final class ScreenComponentImpl implements ScreenInjector {
    private Provider<SuggestPair> suggestPairProvider;

    private RestaurantLoader restaurantLoader() {
      // A new loader per restaurant injection, combining the shared event bus and CheckoutState
      // with a per-call restaurant service and menu repository.
      return new RestaurantLoader(DaggerAppComponent.this.eventBusProvider.get(),
          DaggerAppComponent.this.checkoutStateProvider.get(), DaggerAppComponent.this.createRestaurantService(),
          DaggerAppComponent.this.createMenuRepository());
    }

    private CartSuggestionsPresenterImpl injectCartSuggestionsPresenterImpl(CartSuggestionsPresenterImpl presenter) {
      // CheckoutState and CartService come from the parent and are shared app-wide. The suggestion
      // store is the child's SuggestPair, the same one handed to restaurant and cart presenters
      // from this injector.
      CartSuggestionsPresenterInjector.setCartManager(presenter, DaggerAppComponent.this.checkoutStateProvider.get());
      CartSuggestionsPresenterInjector.setCartRequestFactory(presenter, DaggerAppComponent.this.cartServiceProvider.get());
      CartSuggestionsPresenterInjector.setSuggestionStore(presenter, suggestPairProvider.get());
      return presenter;
    }

    private ScreenComponentImpl(NetworkModule screenModule) {
      // Must run before any inject method, because every inject path reads suggestPairProvider.
      initialize(screenModule);
    }

    private void initialize(NetworkModule screenModule) {
      // Memoized per child component, so presenters injected from different createScreenInjector()
      // calls never share a SuggestPair.
      this.suggestPairProvider = DoubleCheck.provider(SuggestPairFactory.create(screenModule));
    }

    @Override
    public void injectCartSuggestions(CartSuggestionsPresenterImpl presenter) {
      // The returned presenter is the same object passed in, already filled, so the result is
      // dropped.
      injectCartSuggestionsPresenterImpl(presenter);
    }

    private RestaurantPresenterImpl injectRestaurantPresenterImpl(RestaurantPresenterImpl presenter) {
      // Sets six fields in order. Only the restaurant loader and promo interactor are built
      // freshly here; the other four come from memoized providers.
      RestaurantInjector.setCartManager(presenter, DaggerAppComponent.this.checkoutStateProvider.get());
      RestaurantInjector.setCartRepository(presenter, DaggerAppComponent.this.cartServiceProvider.get());
      RestaurantInjector.setRestaurantRepository(presenter, restaurantLoader());
      RestaurantInjector.setUpsellRepository(presenter, suggestPairProvider.get());
      // getPromoInteractor() builds a new interactor and PromoService on each call.
      RestaurantInjector.setPopupRepository(presenter, DaggerAppComponent.this.getPromoInteractor());
      // The same EventBusApi object the RestaurantLoader above received, so both use one bus.
      RestaurantInjector.setEventBus(presenter, DaggerAppComponent.this.eventBusProvider.get());
      return presenter;
    }

    @Override
    public void injectRestaurant(RestaurantPresenterImpl presenter) {
      injectRestaurantPresenterImpl(presenter);
    }

    @Override
    public void injectCart(CartPresenterImpl presenter) {
      injectCartPresenterImpl(presenter);
    }

    private CartPresenterImpl injectCartPresenterImpl(CartPresenterImpl presenter) {
      // Cart presenters get only the child's SuggestPair, under the delivery-selection setter.
      CartPresenterInjector.injectDeliverySelection(presenter, suggestPairProvider.get());
      return presenter;
    }
  }

  /**
   * Collects modules for build(). Only androidModule has a setter, so every other module is always
   * created here with its no-argument constructor.
   */
  public static final class Builder {
    /**
     * Required. It stays null until androidModule() is called, and build() rejects a null value.
     */
    private AndroidModule androidModule;

    private AppModule coreModule;

    private NetworkModule2 storageModule;

    private SharedModule sharedModule;

    private SharedModule2 stateModule;

    private ExecutorModule executorModule;

    private TrackingModule trackingModule;

    private ServiceModule serviceModule;

    public Builder androidModule(AndroidModule androidModule) {
      // Rejects null at once with NullPointerException, instead of failing later in build().
      Preconditions.checkNotNull(androidModule);
      this.androidModule = androidModule;
      return this;
    }

    /**
     * Private; reached only through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    public AppComponent build() {
      // Throws IllegalStateException if androidModule() was never called. Example:
      // builder().build() fails here, while builder().androidModule(m).build() continues and fills
      // the seven defaults below.
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      if (coreModule == null) {
        this.coreModule = new AppModule();
      }
      if (storageModule == null) {
        this.storageModule = new NetworkModule2();
      }
      if (sharedModule == null) {
        this.sharedModule = new SharedModule();
      }
      if (stateModule == null) {
        this.stateModule = new SharedModule2();
      }
      if (executorModule == null) {
        this.executorModule = new ExecutorModule();
      }
      if (trackingModule == null) {
        this.trackingModule = new TrackingModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // The constructor runs initialize() right away, but DoubleCheck-wrapped objects are built
      // only on their first get().
      return new DaggerAppComponent(androidModule, coreModule, storageModule, sharedModule, stateModule,
          executorModule, trackingModule, serviceModule);
    }
  }
}
