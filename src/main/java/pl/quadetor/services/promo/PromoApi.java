package pl.quadetor.services.promo;

import bolts.f_2;

import com.google.gson.JsonArray;

import retrofit2.y.e_2;

public interface PromoApi {
    @e_2("glovo-popups")
    f_2<JsonArray> getGlovoPopups();

    @e_2("ad/android/homepage")
    f_2<JsonArray> getHomepageAds();

    @e_2("ad/android/boxes")
    f_2<JsonArray> getAdBoxes();
}
