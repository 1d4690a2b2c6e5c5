/*
 * Public face of the user profile: abstract accessors, a chained Builder, and a factory that turns
 * a JSON object into a User. deserialize reads the four required strings directly, takes id and
 * marketingAgreement through JsonStrictParser, and converts the card and address arrays element by
 * element with Gson. Parcelable is declared here and implemented by the concrete class that the
 * builder produces.
 */
package pl.quadetor.model.user;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.backend.mappers.JsonStrictParser;

public abstract class User implements Parcelable {

    public abstract String firstName();

    public abstract String lastName();

    public abstract String email();

    public abstract String phone();

    public abstract List<UserProfileCard> creditCards();

    public abstract List<UserProfileAddress> addresses();

    public abstract Builder toBuilder();

    public abstract String id();

    public abstract Boolean marketingAgreement();


    /**
     * Returns an empty builder; build() throws IllegalStateException unless all four required
     * setters were called.
     */
    public static Builder builder() {
        return new $AutoValue_User.Builder();
    }

    public static abstract class Builder {

        public abstract Builder setFirstName(String firstName);

        public abstract Builder setLastName(String lastName);

        public abstract Builder setEmail(String email);

        public abstract Builder setPhone(String phone);

        public abstract Builder setCreditCards(List<UserProfileCard> creditCards);

        public abstract Builder setAddresses(List<UserProfileAddress> addresses);

        public abstract Builder setId(String id);

        public abstract Builder setMarketingAgreement(Boolean marketingAgreement);

        public abstract User build();
    }

    /**
     * Gson's get returns null for an absent key, so a missing required key fails here with
     * NullPointerException before build(). The two list helpers turn a null list into an empty
     * one, so the result never has null lists.
     */
    public static User deserialize(JsonObject json) {
        JsonStrictParser jsonMapper = new JsonStrictParser();

        return builder()
                .setFirstName(json.get("firstName").getAsString())
                .setLastName(json.get("lastName").getAsString())
                .setEmail(json.get("email").getAsString())
                .setPhone(json.get("phone").getAsString())
                .setId(jsonMapper.getNonEmptyString(json, "id"))
                .setMarketingAgreement(jsonMapper.getBoolean(json, "marketingAgreement"))
                .setCreditCards(getListOfCreditCards(jsonMapper.getObjectListOrNull(json, "creditCards")))
                .setAddresses(getListOfAddresses(jsonMapper.getObjectListOrNull(json, "addresses")))
                .build();
    }

    /**
     * Converts each JSON object to a UserProfileAddress with Gson, keeping the input order. Null
     * input gives an empty list rather than null.
     */
    private static List<UserProfileAddress> getListOfAddresses(List<JsonObject> objectListOrNull) {
        if (objectListOrNull == null) {
            return new ArrayList<>();
        } else {
            List<UserProfileAddress> addresses = new ArrayList<>();
            for (JsonObject jsonObject : objectListOrNull) {
                addresses.add(new Gson().<UserProfileAddress>fromJson(jsonObject, UserProfileAddress.class));
            }
            return addresses;
        }
    }

    /**
     * Works like getListOfAddresses but for cards, creating a new Gson for each element.
     */
    private static List<UserProfileCard> getListOfCreditCards(List<JsonObject> objectListOrNull) {
        if (objectListOrNull == null) {
            return new ArrayList<>();
        } else {
            List<UserProfileCard> creditCards = new ArrayList<>();
            for (JsonObject jsonObject : objectListOrNull) {
                creditCards.add(new Gson().<UserProfileCard>fromJson(jsonObject, UserProfileCard.class));
            }
            return creditCards;
        }
    }

}
