/*
 * An immutable card record whose snake_case JSON keys come from its @Json annotations; only
 * cardBrand may be null, and the adapter in this package reads and writes it.
 */
package de.braberio.network.entity.payment.creditcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAdyenCreditCardPaymentData(
    @param:Json(name = "recurring_detail_reference")
    val recurringDetailReference: String,
    @param:Json(name = "shopper_reference")
    val shopperReference: String,
    @param:Json(name = "last_four_digits")
    val lastFourDigits: String,
    @param:Json(name = "expiry_month")
    val expiryMonth: Int,
    @param:Json(name = "expiry_year")
    val expiryYear: Int,
    @param:Json(name = "card_brand")
    val cardBrand: String?
)
