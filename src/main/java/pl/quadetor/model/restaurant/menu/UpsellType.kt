/*
 * Upsell kinds. Gson reads and writes them as the PIZZA_SPECIAL and other names, which match each
 * value.
 */
package pl.quadetor.model.restaurant.menu

import com.google.gson.annotations.SerializedName

enum class UpsellType(val value: String) {
    @SerializedName("PIZZA_SPECIAL")
    PIZZAFESTIVAL("PIZZA_SPECIAL"),
    @SerializedName("other")
    OTHER("other")
}
