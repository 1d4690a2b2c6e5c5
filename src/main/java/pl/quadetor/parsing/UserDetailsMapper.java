/*
 * Builds a User from profile JSON. It returns null when the object is null or when the first name,
 * last name or email reads as null. The phone is not checked and may be passed to the builder as
 * null.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.model.user.User;

public class UserDetailsMapper implements UserParser {

    private JsonStrictParser parser = new JsonStrictParser();

    @Override
    public User parseUser(JsonObject object) {
        if (object != null) {
            String firstName = parser.getNonEmptyString(object, "first_name");
            String lastName = parser.getNonEmptyString(object, "last_name");
            String phone = parser.getNonEmptyString(object, "telephone");
            String email = parser.getNonEmptyString(object, "email");

            // All three fields must be present; otherwise control falls through to the null return
            // below.
            if (firstName != null && lastName != null && email != null) {
                return User.builder()
                        .setFirstName(firstName)
                        .setLastName(lastName)
                        .setPhone(phone)
                        .setEmail(email)
                        .build();
            }
        }

        return null;
    }
}
