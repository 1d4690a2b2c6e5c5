/*
 * Saved payment card as Gson reads it: an id, the masked_number text and a Payments.PaymentMethod
 * brand.
 */
package pl.quadetor.model.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import pl.quadetor.model.payment.Payments

data class UserProfileCard (
        val id: String,
        @SerializedName("masked_number")    val maskedNumber: String,
        val brand: Payments.PaymentMethod
         )  : Serializable
