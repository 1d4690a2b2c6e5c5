/*
 * Declares how a user JSON object becomes a User.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import pl.quadetor.model.user.User;

public interface UserParser {
  public User parseUser(JsonObject userDto);
}
