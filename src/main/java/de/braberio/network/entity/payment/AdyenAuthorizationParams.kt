/*
 * Holds the payment hash and the Adyen action details sent together as one JSON object, with both
 * fields required and non-null.
 */
package de.braberio.network.entity.payment

import com.adyen.checkout.components.core.ActionComponentData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AdyenAuthorizationParams(
    @Json(name = "payment_hash")
    val paymentHash: String,
    @Json(name = "adyen_action_details")
    val adyenActionDetails: ActionComponentData,
)
