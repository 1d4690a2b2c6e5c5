/*
 * Builds the networking graph from the bottom up. Fixed strings give the base URL, the key and the
 * secret, and the key and secret become ApiCredentials for the HMAC signing interceptor. The four
 * interceptors, two executors and the base URL then go into one ApiClient. Each Retrofit interface
 * is created from that client and handed to its repository or service, and some of those also take
 * IngredientLabels, the IdProvider or the AppPreferenceStore. Every method takes its inputs as
 * parameters, so the caller decides the order of construction, and an ApiClient must exist before
 * any API method runs.
 */
package pl.quadetor.di.module;

import android.content.Context;

import java.util.concurrent.Executor;

import pl.quadetor.api.ApiClient;
import pl.quadetor.api.ApiCredentials;
import pl.quadetor.api.Session;
import pl.quadetor.backend.mappers.AndroidIngredientLabels;
import pl.quadetor.backend.mappers.IngredientLabels;
import pl.quadetor.identity.IdProvider;
import pl.quadetor.interceptors.AuthHeaderInterceptor;
import pl.quadetor.interceptors.AuthInterceptor;
import pl.quadetor.interceptors.BaseUrlInterceptor;
import pl.quadetor.interceptors.HmacSigningInterceptor;
import pl.quadetor.services.address.AddressSearch;
import pl.quadetor.services.address.AddressSuggestApi;
import pl.quadetor.services.address.DefaultAddressSearch;
import pl.quadetor.services.cart.CartApi;
import pl.quadetor.services.cart.CartService;
import pl.quadetor.services.cart.CartServiceImpl;
import pl.quadetor.services.menu.MenuApi;
import pl.quadetor.services.menu.MenuMarker;
import pl.quadetor.services.menu.MenuRepository;
import pl.quadetor.services.menu.MenuRepositoryImpl;
import pl.quadetor.services.order.OrderApi;
import pl.quadetor.services.order.OrderRepository;
import pl.quadetor.services.order.OrderRepositoryImpl;
import pl.quadetor.services.poll.PollApi;
import pl.quadetor.services.poll.PollRepository;
import pl.quadetor.services.poll.PollRepositoryImpl;
import pl.quadetor.services.promo.PromoApi;
import pl.quadetor.services.promo.PromoService;
import pl.quadetor.services.promo.PromoServiceImpl;
import pl.quadetor.services.restaurant.RestaurantApi;
import pl.quadetor.services.restaurant.RestaurantService;
import pl.quadetor.services.restaurant.RestaurantServiceImpl;
import pl.quadetor.services.user.UserApi;
import pl.quadetor.services.user.UserService;
import pl.quadetor.services.user.UserServiceImpl;
import pl.quadetor.storage.AppPreferenceStore;

/**
 * The network client, its interceptors, the Retrofit APIs and the repositories built on them.
 * Nothing is cached here: each call makes a new object, so sharing comes from the component.
 */
public class AppModule {

  /**
   * The fixed prefix BaseUrlInterceptor rewrites onto the base URL set at runtime.
   */
  String provideBaseUrl() {
    return "https://backend.example/v2/";
  }

  /**
   * Key half of the credentials: AppNameFactory hands it out, and provideConfig puts it in with
   * setApiKey.
   */
  String provideApiKey() {
    return "foodorder-android";
  }

  /**
   * Secret half, handed out by DeviceIdFactory and set with setApiSecret. Both strings are fixed,
   * so the credentials are the same on every install.
   */
  String provideApiSecret() {
    return "foodorder-android-secret";
  }

  /**
   * The first argument becomes the key and the second the secret. Both are plain Strings, so
   * swapped arguments still compile and build credentials with the key and secret reversed.
   */
  ApiCredentials provideConfig(String key, String value) {
    return new ApiCredentials.Builder().setApiKey(key).setApiSecret(value).build();
  }

  HmacSigningInterceptor provideSigningInterceptor(ApiCredentials credentials) {
    return new HmacSigningInterceptor(credentials);
  }

  AuthHeaderInterceptor provideAuthHeaderInterceptor(Session session) {
    return new AuthHeaderInterceptor(session);
  }

  AuthInterceptor provideAuthInterceptor() {
    return new AuthInterceptor();
  }

  BaseUrlInterceptor provideBaseUrlInterceptor() {
    return new BaseUrlInterceptor();
  }

  /**
   * The first executor runs the calls and the second delivers their results, in ApiClient's
   * constructor order.
   */
  ApiClient provideApiClient(HmacSigningInterceptor signingInterceptor, AuthHeaderInterceptor authHeaderInterceptor,
      AuthInterceptor authInterceptor, BaseUrlInterceptor baseUrlInterceptor, Executor ioExecutor,
      Executor callbackExecutor, String baseUrl) {
    // The two executors share the Executor type, so swapping ioExecutor and callbackExecutor
    // compiles but moves the calls and their results onto each other's executor. The four
    // interceptors go in as signing, auth header, auth, then base URL.
    return new ApiClient(ioExecutor, callbackExecutor, signingInterceptor, authHeaderInterceptor, authInterceptor, baseUrlInterceptor, baseUrl);
  }

  IngredientLabels provideIngredientLabels(Context context) {
    return new AndroidIngredientLabels(context);
  }

  /**
   * Every API method below follows this pattern, calling client.create with the interface class,
   * so each API depends on whichever ApiClient the caller passes in.
   */
  AddressSuggestApi provideAddressSuggestApi(ApiClient client) {
    return client.create(AddressSuggestApi.class);
  }

  AddressSearch provideAddressSearch(AddressSuggestApi api) {
    return new DefaultAddressSearch(api);
  }

  /**
   * Supplies the CartApi that provideCartService takes alongside the IdProvider and the labels.
   */
  CartApi lookupOrderLookup(ApiClient client) {
    return client.create(CartApi.class);
  }

  CartService provideCartService(CartApi api, IdProvider idProvider, IngredientLabels ingredientLabels) {
    return new CartServiceImpl(api, idProvider, ingredientLabels);
  }

  MenuApi lookupMenuApi(ApiClient client) {
    return client.create(MenuApi.class);
  }

  /**
   * Unlike the APIs, the marker comes from the client's own createMenuMarker, and
   * MenuRepositoryImpl needs both it and the MenuApi.
   */
  MenuMarker provideMenuMarker(ApiClient client) {
    return client.createMenuMarker();
  }

  MenuRepository provideMenuRepository(MenuApi api, MenuMarker marker, IngredientLabels ingredientLabels) {
    return new MenuRepositoryImpl(api, marker, ingredientLabels);
  }

  OrderApi provideOrderApi(ApiClient client) {
    return client.create(OrderApi.class);
  }

  OrderRepository provideOrderRepository(OrderApi api) {
    return new OrderRepositoryImpl(api);
  }

  PollApi lookupPollApi(ApiClient client) {
    return client.create(PollApi.class);
  }

  PollRepository providePollRepository(PollApi api) {
    return new PollRepositoryImpl(api);
  }

  PromoApi providePromoApi(ApiClient client) {
    return client.create(PromoApi.class);
  }

  PromoService providePromoService(PromoApi api) {
    return new PromoServiceImpl(api);
  }

  /**
   * Supplies the RestaurantApi for provideRestaurantService.
   */
  RestaurantApi lookupSyncService(ApiClient client) {
    return client.create(RestaurantApi.class);
  }

  RestaurantService provideRestaurantService(RestaurantApi api, IngredientLabels ingredientLabels) {
    return new RestaurantServiceImpl(api, ingredientLabels);
  }

  UserApi provideUserApi(ApiClient client) {
    return client.create(UserApi.class);
  }

  /**
   * The preference store is not built in this module, so the caller must supply it.
   */
  UserService provideUserService(UserApi api, AppPreferenceStore preferenceStore) {
    return new UserServiceImpl(api, preferenceStore);
  }
}
