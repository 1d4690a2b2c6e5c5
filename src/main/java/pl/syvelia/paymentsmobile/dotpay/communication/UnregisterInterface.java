/*
 * Declares the single JSON POST that UnregisterInvoker sends to the host root of its base URL.
 */
package pl.syvelia.paymentsmobile.dotpay.communication;

import pl.syvelia.paymentsmobile.dotpay.model.Json.UnregisterData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UnregisterInterface {

    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    @POST("/")
    Call<Void> unregisterCard(@Body UnregisterData data);
}
