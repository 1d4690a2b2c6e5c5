/*
 * Declares the cart endpoints as a Retrofit interface: one POST creates a cart, one GET reads it,
 * and the rest PUT or POST a JSON body to a sub-path of one cart, with the cart id filled into
 * {id}. Every call takes and yields raw Gson JsonObject values wrapped in a bolts Task. Building
 * bodies and parsing answers is left to the caller; CartServiceImpl pairs each call with its
 * request factory and parser.
 */
package pl.quadetor.services.cart;

import bolts.Task;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface CartApi {

    @POST("carts")
    Task<JsonObject> createCart(@Body JsonObject jsonObject);

    @GET("carts/{id}")
    Task<JsonObject> getCart(@Path("id") String cartId);

    @PUT("carts/{id}/transport-type")
    Task<JsonObject> setTransportType(@Path("id") String cartId,
                                        @Body JsonObject jsonObject);

    /**
     * Takes both the cart id and the id of one entry in it; CartServiceImpl always sends the
     * entry's new total quantity here.
     */
    @PUT("carts/{id}/items/{item_id}/quantity")
    Task<JsonObject> setItemQuantity(@Path("id") String cartId,
                                       @Path("item_id") String itemId,
                                       @Body JsonObject jsonObject);
    @PUT("carts/{id}/pre-order")
    Task<JsonObject> setPreOrder(@Path("id") String cartId,
                                   @Body JsonObject jsonObject);

    @POST("carts/{id}/items/{item_id}/modify")
    Task<JsonObject> modifyItem(@Path("id") String cartId,
                                  @Path("item_id") String itemId,
                                  @Body JsonObject jsonObject);

    @PUT("carts/{id}/device-id")
    Task<JsonObject> setDeviceId(@Path("id") String cartId,
                                   @Body JsonObject jsonObject);

    @POST("carts/{id}/copy-products-from-existing-order")
    Task<JsonObject> copyProductsFromExistingOrder(@Path("id") String cartId,
                                                    @Body JsonObject jsonObject);

    @PUT("carts/{id}/discount-code")
    Task<JsonObject> applyDiscountCode(@Path("id") String cartId,
                                         @Body JsonObject jsonObject);

    @PUT("carts/{id}/payment-type")
    Task<JsonObject> setPaymentType(@Path("id") String cartId,
                                      @Body JsonObject jsonObject);

    @POST("carts/{id}/items")
    Task<JsonObject> addItems(@Path("id") String cartId,
                                @Body JsonObject jsonObject);

    /**
     * CartServiceImpl also uses this endpoint for the delivery address, note, payback card and
     * marketing agreement, each with a differently built body.
     */
    @PUT("carts/{id}/user")
    Task<JsonObject> setUser(@Path("id") String cartId,
                               @Body JsonObject jsonObject);
}
