/*
 * Response wrapper holding the required payments array as a list of RemotePayment.
 */
package de.braberio.network.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentsResponse(
    @Json(name = "payments")
    val payments: List<RemotePayment>
)
