/*
 * Declares how an Address is built from a user JSON object.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonObject;

import pl.quadetor.model.Address;

public interface AddressParser2 {
  public Address parseAddress(JsonObject userDto);
}
