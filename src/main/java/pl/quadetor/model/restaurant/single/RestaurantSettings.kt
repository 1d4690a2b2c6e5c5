/*
 * Per-restaurant settings that Gson fills from the restaurant_id and limit_additional_ingredients
 * JSON keys, and that can be serialized.
 */
package pl.quadetor.model.restaurant.single

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RestaurantSettings (
    @SerializedName("restaurant_id")                   val id: String,
    @SerializedName("limit_additional_ingredients")    val limitOfIngredients: Int
) : Serializable
