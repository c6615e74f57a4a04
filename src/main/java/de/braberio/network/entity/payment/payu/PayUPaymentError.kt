/*
 * Models a JSON error body with two required strings, message and error. As an ErrorDescriptor,
 * its description is the message alone.
 */
package de.braberio.network.entity.payment.payu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ErrorDescriptor

@JsonClass(generateAdapter = true)
data class PayUPaymentError(
    @Json(name = "message")
    val message: String,
    @Json(name = "error")
    val error: String
) : ErrorDescriptor() {
    override fun getDescription() = message
}
