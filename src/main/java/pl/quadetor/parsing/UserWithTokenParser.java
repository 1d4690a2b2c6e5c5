/*
 * Declares parsing an account JSON object into a UserWithToken, plus parsing a plain User.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import pl.quadetor.model.user.User;
import pl.quadetor.model.user.UserWithToken;

public interface UserWithTokenParser {
  public UserWithToken parseUserWithToken(JsonObject account);

  public User parseUser(JsonObject userDto);
}
