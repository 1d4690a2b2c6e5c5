/*
 * Lists the promobox kinds. Gson maps each one to and from its snake_case JSON name through
 * @SerializedName.
 */
package pl.quadetor.model.promobox

import com.google.gson.annotations.SerializedName

enum class PromoboxType {

    @SerializedName("single_restaurant")
    SINGLE,

    @SerializedName("all_restaurants")
    ALL_RESTAURANTS,

    @SerializedName("specific_url_for_restaurants")
    URL_FOR_RESTAURANTS,

    @SerializedName("specific_url")
    URL
}
