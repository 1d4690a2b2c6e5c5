package pl.quadetor.services.user;

import bolts.f_2;

import com.google.gson.JsonObject;

import retrofit2.y.a_2;
import retrofit2.y.b_2;
import retrofit2.y.e_2;
import retrofit2.y.l;
import retrofit2.y.m;
import retrofit2.y.p;

public interface UserApi {

    @l("users/login")
    f_2<JsonObject> login(@a_2 JsonObject body);

    @l("users")
    f_2<JsonObject> createUser(@a_2 JsonObject body);

    @l("users/logout")
    f_2<Void> logout(@a_2 JsonObject body);

    @e_2("users/{id}")
    f_2<JsonObject> getUser(@p("id") String id);

    @m("users/{id}")
    f_2<Void> updateUser(@p("id") String id, @a_2 JsonObject body);

    @m("users/password")
    f_2<Void> changePassword(@a_2 JsonObject body);

    @l("users/reset-password")
    f_2<Void> resetPassword(@a_2 JsonObject body);

    @b_2("users/profile/addresses/{addressID}")
    f_2<Void> deleteAddress(@p("addressID") String addressId);

    @b_2("users/profile/credit-cards/{cardID}")
    f_2<Void> deleteCreditCard(@p("cardID") String cardId);

}
