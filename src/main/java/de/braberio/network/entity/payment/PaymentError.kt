/*
 * Payment error body with required message and error strings; as an ErrorDescriptor it describes
 * itself by message alone.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result.ErrorDescriptor

@JsonClass(generateAdapter = true)
data class PaymentError(
    @Json(name = "message")
    val message: String,
    @Json(name = "error")
    val error: String
) : ErrorDescriptor() {
    override fun getDescription(): String = message
}
