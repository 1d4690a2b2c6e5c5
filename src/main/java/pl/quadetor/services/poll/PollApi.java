/*
 * Retrofit endpoints for listing poll options as a JSON array and for posting a JSON answer body
 * with no response content.
 */
package pl.quadetor.services.poll;

import bolts.Task;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PollApi {
//@formatter:off
    @GET("options")                Task<JsonArray> getOptions();
    @POST("answers") Task<Void> submitAnswers(@Body JsonObject body);
//@formatter:on
}
