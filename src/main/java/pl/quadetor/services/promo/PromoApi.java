/*
 * Retrofit declarations of three GET endpoints for popups and ad content, each answered as a raw
 * Gson JSON array.
 */
package pl.quadetor.services.promo;

import bolts.Task;

import com.google.gson.JsonArray;

import retrofit2.http.GET;

public interface PromoApi {
    @GET("glovo-popups")
    Task<JsonArray> getGlovoPopups();

    @GET("ad/android/homepage")
    Task<JsonArray> getHomepageAds();

    @GET("ad/android/boxes")
    Task<JsonArray> getAdBoxes();
}
