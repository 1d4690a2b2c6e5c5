/*
 * Parses account JSON into a User, and parseUserWithToken also reads auth_token to wrap that user
 * in a UserWithToken. Scalar fields are read directly through Gson, so every named key must be
 * present with a compatible value or the call throws. Payment cards and addresses are mapped by
 * Gson reflection onto UserProfileCard and UserProfileAddress. A null list from the parser gives
 * an empty list.
 */
package pl.quadetor.parsing;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.model.user.User;
import pl.quadetor.model.user.UserProfileAddress;
import pl.quadetor.model.user.UserProfileCard;
import pl.quadetor.model.user.UserWithToken;

public class UserMapper implements UserWithTokenParser {

    private JsonStrictParser parser = new JsonStrictParser();

    @Override
    public UserWithToken parseUserWithToken(JsonObject object) {
        User user = parseUser(object);
        // auth_token is read only after the whole user has parsed, and it must sit at the top
        // level beside the user fields.
        String authToken = object.get("auth_token").getAsString();

        return new UserWithToken(user, authToken);
    }

    @Override
    public User parseUser(JsonObject object) {
        String id = object.get("id").getAsString();
        String email = object.get("email").getAsString();
        String phone = object.get("telephone").getAsString();
        String firstName = object.get("first_name").getAsString();
        String lastName = object.get("last_name").getAsString();
        boolean marketingAgreement = object.get("marketing_agreement").getAsBoolean();
        // payments_settings must exist and be an object; otherwise this line throws before any
        // cards are read.
        JsonObject paymentsSettings = object.get("payments_settings").getAsJsonObject();
        List<UserProfileCard> creditCards = parseCreditCards(paymentsSettings);
        List<JsonObject> addresses = parser.getObjectListOrNull(object, "addresses");

        return User.builder()
                .setId(id)
                .setEmail(email)
                .setPhone(phone)
                .setFirstName(firstName)
                .setLastName(lastName)
                .setMarketingAgreement(marketingAgreement)
                .setCreditCards(creditCards)
                .setAddresses(parseAddresses(addresses))
                .build();
    }

    /**
     * Each card object is mapped field by field onto UserProfileCard. With no credit_cards list
     * the result is empty.
     */
    private static List<UserProfileCard> parseCreditCards(JsonObject paymentsSettings) {
        List<UserProfileCard> cards = new ArrayList<>();
        List<JsonObject> creditCardsArray = new JsonStrictParser().getObjectListOrNull(paymentsSettings, "credit_cards");

        if (paymentsSettings != null) {
            if (creditCardsArray != null) {
                for (JsonObject element : creditCardsArray) {
                    cards.add(new Gson().fromJson(element, UserProfileCard.class));
                }
            }
        }
        return cards;
    }

    private static List<UserProfileAddress> parseAddresses(List<JsonObject> addresses) {
        List<UserProfileAddress> userProfileAddresses = new ArrayList<>();

        // Null and empty address lists both produce an empty, non-null list; otherwise each
        // element is mapped by Gson in order.
        if (addresses != null && !addresses.isEmpty()) {
            for (JsonElement jsonElement : addresses) {

                Gson gson = new Gson();
                UserProfileAddress userAddress = gson.fromJson(jsonElement, UserProfileAddress.class);
                userProfileAddresses.add(userAddress);
            }
        }
        return userProfileAddresses;
    }
}
