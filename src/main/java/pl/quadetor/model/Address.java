/*
 * Abstract postal-address model that is Parcelable and defines equality over its six accessor
 * values, while storage and hashing live in subclasses. builder returns the concrete Builder, and
 * deserialize reads each field from a JsonObject through JsonStrictParser and funnels it into that
 * builder. The remaining methods format the address. getCityFromUrl pulls a segment out of url.
 * The two toString variants each pick a string resource depending on which parts are present.
 */
package pl.quadetor.model;

import android.content.Context;
import android.os.Parcelable;

import com.google.gson.JsonObject;

import java.util.Objects;

import pl.quadetor.App;
import pl.quadetor.R;
import pl.quadetor.backend.mappers.JsonStrictParser;

public abstract class Address implements Parcelable {
    public abstract String city();
    public abstract String street();
    public abstract String streetNumber();
    public abstract String apartmentNumber();
    public abstract String zipCode();
    public abstract String url();

    public abstract static class Builder {
        public abstract Builder setCity(String city);
        public abstract Builder setStreet(String street);
        public abstract Builder setStreetNumber(String streetNumber);
        public abstract Builder setApartmentNumber(String apartmentNumber);
        public abstract Builder setZipCode(String zipCode);
        public abstract Builder setUrl(String url);
        public abstract Address build();
    }

    public static Builder builder() {
        // Entry point for creating addresses; callers must set city before build.
        return new $AutoValue_Address.Builder();
    }

    public static Address deserialize(JsonObject jsonObject) {
        // If the parser yields null for city, setCity throws NullPointerException before build
        // runs; the other five keys pass through as returned, null included.
        JsonStrictParser parser = new JsonStrictParser();
        return Address.builder()
                .setCity(parser.getNonEmptyString(jsonObject, "city"))
                .setStreet(parser.getNonEmptyString(jsonObject, "street"))
                .setStreetNumber(parser.getNonEmptyString(jsonObject, "streetNumber"))
                .setApartmentNumber(parser.getNonEmptyString(jsonObject, "apartmentNumber"))
                .setZipCode(parser.getNonEmptyString(jsonObject, "zipCode"))
                .setUrl(parser.getNonEmptyString(jsonObject, "url"))
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only instances of the same runtime class can be equal,
        // even when another Address subclass holds the same values.
        if (o == null || getClass() != o.getClass()) return false;
        Address address = (Address) o;
        return Objects.equals(city(), address.city()) &&
                Objects.equals(street(), address.street()) &&
                Objects.equals(streetNumber(), address.streetNumber()) &&
                Objects.equals(apartmentNumber(), address.apartmentNumber()) &&
                Objects.equals(zipCode(), address.zipCode()) &&
                Objects.equals(url(), address.url());
    }

    /**
     * Reads the city from the url, where it is the first path segment.
     *
     * @return city part of the url, or null if there is none
     */
    public String getCityFromUrl() {
        if (this.url() != null) {
            // For url "/warsaw/menu" the split gives "", "warsaw", "menu", so index 1 yields
            // "warsaw"; a url with no slash splits into one element and the method returns null.
            String[] urlSplit = this.url().split("/");
            if (urlSplit.length > 1) {
                return urlSplit[1];
            }
        }
        return null;
    }

    public String toStringCityLast() {
        // The full format needs street, streetNumber and zipCode; otherwise the city alone is
        // returned, or an empty string when city is also null.
        if (street() != null && streetNumber() != null && zipCode() != null) {
            // An empty apartment number counts as missing and selects the shorter format.
            if (apartmentNumber() == null || apartmentNumber().isEmpty()) {
                return App.getAppContext().getString(R.string.common_addressWithoutApartmentNumberFormatWithPostalCodeCityLast, city(),
                        street(), streetNumber(), zipCode());
            } else {
                return App.getAppContext().getString(R.string.common_addressFormatWithPostalCodeCityLastWithApartmentLetter, city(),
                        street(), streetNumber(), apartmentNumber(), zipCode());
            }
        } else if (city() != null) {
            return city();
        }
        return "";
    }

    public String toStringWithContextFormat(Context context) {
        // Only apartmentNumber decides between the two resources, with empty counted as absent;
        // street and streetNumber go into the format as they are.
        if (apartmentNumber() == null || apartmentNumber().isEmpty()) {
            return context.getString(R.string.common_addressWithoutApartmentNumberFormat, city(), street(), streetNumber());
        } else {
            return context.getString(R.string.common_addressFormat, city(), street(), streetNumber(), apartmentNumber());
        }
    }
}
