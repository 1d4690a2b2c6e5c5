/*
 * Retrofit GET to suggest-address, sending the text as the query parameter and yielding the raw
 * JSON array.
 */
package pl.quadetor.services.address;

import bolts.Task;

import com.google.gson.JsonArray;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressSuggestApi {

    @GET("suggest-address")
    Task<JsonArray> suggestAddresses(@Query("query") String query);
}
