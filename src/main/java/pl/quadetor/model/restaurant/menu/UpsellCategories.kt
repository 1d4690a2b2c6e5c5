/*
 * Serializable record that pairs an upsell type with an id and a name.
 */
package pl.quadetor.model.restaurant.menu

import java.io.Serializable

data class UpsellCategories (
    val id: String,
    val upsellType: UpsellType,
    val name: String
) : Serializable
