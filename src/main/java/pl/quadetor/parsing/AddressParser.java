/*
 * Maps address JSON in two different shapes to Address objects through JsonStrictParser.
 * parseAddress reads the nested delivery_address of a user object, using snake_case keys, where
 * url and zip_code may be absent. parseAddresses maps an array of flat objects using camelCase
 * keys, where every field except flatNumber goes through getRequiredString.
 */
package pl.quadetor.parsing;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import pl.quadetor.backend.mappers.JsonStrictParser;
import pl.quadetor.model.Address;

public class AddressParser implements AddressParser2 {
    private JsonStrictParser parser = new JsonStrictParser();

    /**
     * Flat shape used only by parseAddresses. Note that the keys differ from the nested shape:
     * houseNumber, flatNumber and zip here, against house_number, apartment_number and zip_code
     * there.
     */
    private Address parseFlatAddress(JsonObject o) {
        String city = parser.getRequiredString(o, "city");
        String street = parser.getRequiredString(o, "street");
        String streetNumber = parser.getRequiredString(o, "houseNumber");
        String flatNumber = parser.getNonEmptyString(o, "flatNumber");
        String zipCode = parser.getRequiredString(o, "zip");
        String url = parser.getRequiredString(o, "url");
        return Address.builder()
                .setCity(city)
                .setStreet(street)
                .setStreetNumber(streetNumber)
                .setApartmentNumber(flatNumber)
                .setZipCode(zipCode)
                .setUrl(url)
                .build();
    }

    @Override
    public Address parseAddress(JsonObject userO) {
        // Returns null when the user object is null or has no delivery_address. Required fields
        // missing inside an existing delivery_address are left to getRequiredString.
        if (userO == null) {
            return null;
        }

        JsonObject o = parser.getObject(userO, "delivery_address");
        if (o == null) {
            return null;
        }
        String city = parser.getRequiredString(o, "city");
        String street = parser.getRequiredString(o, "street");
        String streetNumber = parser.getRequiredString(o, "house_number");
        String url = parser.getString(o, "url");
        String zipCode = parser.getString(o, "zip_code");
        String flatNumber = parser.getNonEmptyString(o, "apartment_number");
        return Address.builder()
                .setCity(city)
                .setStreet(street)
                .setStreetNumber(streetNumber)
                .setApartmentNumber(flatNumber)
                .setUrl(url)
                .setZipCode(zipCode)
                .build();
    }


    public List<Address> parseAddresses(JsonArray array) {
        List<Address> addresses = new ArrayList<>();
        for (JsonElement e : array) {
            // getAsJsonObject throws if an element is not an object, so one malformed entry fails
            // the whole list instead of being skipped.
            JsonObject o = e.getAsJsonObject();
            Address address = parseFlatAddress(o);
            addresses.add(address);
        }

        return addresses;
    }
}
