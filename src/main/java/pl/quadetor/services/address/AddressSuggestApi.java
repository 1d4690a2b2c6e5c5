package pl.quadetor.services.address;

import bolts.Task;

import com.google.gson.JsonArray;

import retrofit2.y.e_2;
import retrofit2.y.q;

public interface AddressSuggestApi {

    /**
     * The result is a raw JSON array; DefaultAddressSearch turns it into Address values.
     */
    @e_2("suggest-address")
    Task<JsonArray> suggestAddresses(@q("query") String query);
}
