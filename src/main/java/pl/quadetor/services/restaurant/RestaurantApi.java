/*
 * Retrofit declarations of the restaurant endpoints (lookups by id, by id list, by url with sort,
 * or by city, plus delivery conditions, ratings and settings), each answered as raw Gson JSON.
 */
package pl.quadetor.services.restaurant;

import bolts.Task;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestaurantApi {

    @GET("restaurants/{id}")
    Task<JsonObject> getRestaurantById(@Path("id") long id);

    /**
     * ids is a single comma-separated string, for example "3,17", as built by the service layer.
     */
    @GET("restaurants")
    Task<JsonArray> getRestaurantsByIds(@Query("ids") String ids);

    @GET("restaurants/list")
    Task<JsonObject> getRestaurantsByUrl(@Query("url") String url, @Query("sort") String sort);

    @GET("restaurants/list")
    Task<JsonObject> getRestaurantsByCity(@Query("city") String city);

    @GET("delivery-conditions")
    Task<JsonObject> getDeliveryConditions(@Query("restaurant_id") long restaurantId, @Query("restaurant_type") String restaurantKey, @Query("url") String url);

    /**
     * active=true is fixed in the path, while start_date and end_date bound the ratings window.
     */
    @GET("ratings?active=true")
    Task<JsonArray> getRatings(@Query("restaurant_id") long restaurantId, @Query("start_date") long startDate, @Query("end_date") long currentDate);

    @GET("restaurant-settings/{id}")
    Task<JsonObject> getRestaurantSettings(@Path("id") long id);

}
