package pl.quadetor.services.restaurant;

import bolts.f_2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.y.e_2;
import retrofit2.y.p;
import retrofit2.y.q;

public interface RestaurantApi {

    @e_2("restaurants/{id}")
    f_2<JsonObject> getRestaurantById(@p("id") long id);

    @e_2("restaurants")
    f_2<JsonArray> getRestaurantsByIds(@q("ids") String ids);

    @e_2("restaurants/list")
    f_2<JsonObject> getRestaurantsByUrl(@q("url") String url, @q("sort") String sort);

    @e_2("restaurants/list")
    f_2<JsonObject> getRestaurantsByCity(@q("city") String city);

    @e_2("delivery-conditions")
    f_2<JsonObject> getDeliveryConditions(@q("restaurant_id") long restaurantId, @q("restaurant_type") String restaurantKey, @q("url") String url);

    @e_2("ratings?active=true")
    f_2<JsonArray> getRatings(@q("restaurant_id") long restaurantId, @q("start_date") long startDate, @q("end_date") long currentDate);

    @e_2("restaurant-settings/{id}")
    f_2<JsonObject> getRestaurantSettings(@p("id") long id);

}
