/*
 * Retrofit endpoints for placing, fetching and rating orders, each returning a Bolts task of Gson
 * JSON or Void. Calls about a single order send the order's hash in the X-AUTH-TOKEN header.
 */
package pl.quadetor.services.order;

import bolts.Task;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderApi {
//    @formatter:off
    @POST("orders")                                             Task<JsonObject> createOrder(@Body JsonObject order);
    @GET("orders/{order_id}")                                   Task<JsonObject> getOrder(@Header("X-AUTH-TOKEN") String hash, @Path("order_id") String orderId);
    /**
     * The status filter is fixed in the path, so this call sends no user id or token.
     */
    @GET("orders?status=confirmed,timeout")                     Task<JsonArray> getConfirmedOrders();
    @POST("ratings")                                            Task<Void> submitRating(@Header("X-AUTH-TOKEN") String hash, @Body JsonObject params);
    @GET("ratings")                                             Task<JsonArray> getRatings(@Query("user_id") String userId, @Query("active") boolean active);
//    @formatter:on
}
