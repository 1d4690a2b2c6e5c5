/*
 * Retrofit declarations of the user account endpoints. They take JSON request bodies and return
 * either a JSON reply or, for the logout, update, password and delete calls, no parsed body
 * (Void).
 */
package pl.quadetor.services.user;

import bolts.Task;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserApi {

    @POST("users/login")
    Task<JsonObject> login(@Body JsonObject body);

    @POST("users")
    Task<JsonObject> createUser(@Body JsonObject body);

    @POST("users/logout")
    Task<Void> logout(@Body JsonObject body);

    @GET("users/{id}")
    Task<JsonObject> getUser(@Path("id") String id);

    /**
     * Returns no body, so callers that need the updated user must fetch it again afterwards.
     */
    @PUT("users/{id}")
    Task<Void> updateUser(@Path("id") String id, @Body JsonObject body);

    @PUT("users/password")
    Task<Void> changePassword(@Body JsonObject body);

    @POST("users/reset-password")
    Task<Void> resetPassword(@Body JsonObject body);

    @DELETE("users/profile/addresses/{addressID}")
    Task<Void> deleteAddress(@Path("addressID") String addressId);

    @DELETE("users/profile/credit-cards/{cardID}")
    Task<Void> deleteCreditCard(@Path("cardID") String cardId);

}
