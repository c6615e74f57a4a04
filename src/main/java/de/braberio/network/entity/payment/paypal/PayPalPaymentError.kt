/*
 * Describes a payment failure with a message and an error string. As an ErrorDescriptor, its
 * description is the message alone.
 */
package de.braberio.network.entity.payment.paypal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ErrorDescriptor

@JsonClass(generateAdapter = true)
data class PayPalPaymentError(
    @Json(name = "message")
    val message: String,
    @Json(name = "error")
    val error: String,
) : ErrorDescriptor() {
    override fun getDescription(): String = message
}
