/*
 * Holds the result of the payment call: a required result code and payment hash, plus recurring
 * details that may be null or absent.
 */
package de.braberio.network.entity.payment.paypal

import de.braberio.network.entity.payment.RemotePayPalPaymentRecurringDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayPalPaymentsResponse(
    @Json(name = "result_code") val resultCode: Int,
    @Json(name = "payment_hash") val paymentHash: String,
    @Json(name = "payment_recurring_details") val paymentRecurringDetails: RemotePayPalPaymentRecurringDetails?
)
