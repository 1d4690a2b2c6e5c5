/*
 * Holds one optional promobox image URL, serializable alongside Promobox.
 */
package pl.quadetor.model.promobox

import java.io.Serializable

data class ImagePromobox(
    val url: String?
) : Serializable
