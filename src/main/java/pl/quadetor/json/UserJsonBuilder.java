/*
 * Builds Gson bodies for account requests: registration, profile and settings updates, login,
 * password change and reset, user id and loyalty card number. Each method copies fields straight
 * from its input into a new object, and no state is shared between calls.
 */
package pl.quadetor.json;

import com.google.gson.JsonObject;

import pl.quadetor.model.RegistrationInfo;
import pl.quadetor.model.user.User;

public class UserJsonBuilder {

    public JsonObject buildRegistration(RegistrationInfo registrationInfo) {
        JsonObject payload = new JsonObject();
        // The email doubles as the username, so both keys carry the same value.
        payload.addProperty("username", registrationInfo.getEmail());
        payload.addProperty("password", registrationInfo.getPassword());
        payload.addProperty("first_name", registrationInfo.getFirstName());
        payload.addProperty("last_name", registrationInfo.getLastName());
        payload.addProperty("email", registrationInfo.getEmail());
        payload.addProperty("telephone", registrationInfo.getPhone());
        payload.addProperty("marketing_agreement", registrationInfo.getMarketingAgreement());
        JsonObject emailSettings = new JsonObject();
        // The newsletter setting mirrors the marketing agreement, so one flag drives both keys;
        // buildUserUpdate uses the same pairing.
        emailSettings.addProperty("newsletter", registrationInfo.getMarketingAgreement());
        payload.add("email_settings", emailSettings);
        return payload;
    }

    /**
     * Unlike registration, the update body has no email or password. buildUserProfile sends an
     * even narrower set with no marketing keys.
     */
    public JsonObject buildUserUpdate(User user) {
        JsonObject payload = new JsonObject();
        payload.addProperty("first_name", user.firstName());
        payload.addProperty("last_name", user.lastName());
        payload.addProperty("telephone", user.phone());
        payload.addProperty("marketing_agreement", user.marketingAgreement());
        JsonObject emailSettings = new JsonObject();
        emailSettings.addProperty("newsletter", user.marketingAgreement());
        payload.add("email_settings", emailSettings);
        return payload;
    }

    public JsonObject buildUserProfile(User newUser) {
        JsonObject payload = new JsonObject();
        payload.addProperty("first_name", newUser.firstName());
        payload.addProperty("last_name", newUser.lastName());
        payload.addProperty("telephone", newUser.phone());
        return payload;
    }

    public JsonObject buildPaybackCard(String cardNumber) {
        JsonObject payload = new JsonObject();
        payload.addProperty("payback_card", cardNumber);
        return payload;
    }

    /**
     * Sends the new password together with the hash it is paired with, both exactly as given.
     */
    public JsonObject buildPasswordHash(String newPassword, String hash) {
        JsonObject payload = new JsonObject();
        payload.addProperty("password", newPassword);
        payload.addProperty("hash", hash);
        return payload;
    }

    public JsonObject buildLogin(String email, String password) {
        JsonObject payload = new JsonObject();
        payload.addProperty("email", email);
        payload.addProperty("password", password);
        return payload;
    }

    public JsonObject buildUserId(User user) {
        JsonObject payload = new JsonObject();
        payload.addProperty("id", user.id());
        return payload;
    }

    public JsonObject buildPasswordReset(String email) {
        JsonObject payload = new JsonObject();
        payload.addProperty("email", email);
        // The page address is a fixed template, and its username and hash placeholders are sent
        // literally rather than filled in here.
        payload.addProperty("reset_password_page_url", "http://ordering-site.example/resetuj-haslo/?email={username}&hash={hash}");
        return payload;
    }
}
