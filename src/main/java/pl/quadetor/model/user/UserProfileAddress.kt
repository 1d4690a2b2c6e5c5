/*
 * Saved profile address that Gson fills from snake_case keys. It can become the shared Address
 * through that type's builder, or a one-line text with the city last. The id, floor, securityCode
 * and message fields are carried but used by neither conversion.
 */
package pl.quadetor.model.user

import com.appboy.support.StringUtils
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import pl.quadetor.model.Address

data class UserProfileAddress(
        val id: String,
        val city: String,
        @SerializedName("street_name")        val street: String,
        @SerializedName("street_number")      val streetNumber: String,
        @SerializedName("postal_code")        val postalCode: String,
        val floor: String,
        @SerializedName("apartment_number")   val apartmentNumber: String,
        @SerializedName("security_code")      val securityCode: String,
        val message: String
                         ) : Serializable {
    /**
     * Only five fields reach the builder, and postalCode goes in as the zip code, so floor,
     * security code and message are lost in the result.
     */
    fun toStandardAddress() : Address {
        return Address.builder()
                .setCity(city)
                .setStreet(street)
                .setStreetNumber(streetNumber)
                .setApartmentNumber(apartmentNumber)
                .setZipCode(postalCode)
                .build()
    }

    /**
     * Each separator belongs to the part after it. When no StringUtils.isNullOrBlank check holds, Main, 5, 12, 00-001,
     * Warsaw gives "Main 5 m. 12, 00-001 Warsaw". A skipped street leaves a leading space.
     */
    fun toStringCityLast() : String {
        val builder = StringBuilder()

        // A null or blank part is dropped together with its separator. For example, street Main,
        // number 5, blank apartment and postal code, and city Warsaw give "Main 5 Warsaw".
        if (!StringUtils.isNullOrBlank(street))
            builder.append("$street")
        if (!StringUtils.isNullOrBlank(streetNumber))
            builder.append(" $streetNumber")
        if (!StringUtils.isNullOrBlank(apartmentNumber))
            builder.append(" m. $apartmentNumber")
        if (!StringUtils.isNullOrBlank(postalCode))
            builder.append(", $postalCode")
        if (!StringUtils.isNullOrBlank(city))
            builder.append(" $city")

        return builder.toString()
    }
}
