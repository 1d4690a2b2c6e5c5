/*
 * Retrofit endpoints for menus and product variants. Each one returns a Bolts task of raw Gson
 * JSON, and MenuRepositoryImpl parses that JSON. The first three routes are keyed by numeric
 * restaurant id under a fixed DELIVERY segment, and MenuRepositoryImpl uses them for restaurants
 * outside the brand it checks.
 */
package pl.quadetor.services.menu;

import com.google.gson.JsonObject;

import bolts.Task;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface MenuApi {
//    @formatter:off
    @GET("examplegroup/restaurants/{restaurantId}/menu/DELIVERY")                                  Task<JsonObject> getRestaurantMenu (@Path("restaurantId") long restaurantId);
    @PUT("examplegroup/product/configuration/details/{restaurantId}/DELIVERY")                     Task<JsonObject> postProductConfiguration (@Path("restaurantId") long restaurantId, @Body JsonObject postProductParams);
    /**
     * Retrofit leaves out the upsellId query parameter when it is null, so a product without an
     * upsell id requests the bare path.
     */
    @GET("examplegroup/product/{productId}/configuration/details/{restaurantId}/DELIVERY")         Task<JsonObject> getProductConfiguration(@Path("restaurantId") long restaurantId, @Path("productId") String productId, @Query("upsellId") String upsellId);

//    for own-brand restaurants
    @GET("products/{id}")
    Task<JsonObject> getProduct(@Path("id") String productId);

    @GET("menus/{city}/{restaurantName}")
    Task<JsonObject> getMenuByCityAndName(@Path("city") String city, @Path("restaurantName") String restaurantName);
//    @formatter:on
}
