/*
 * Carries the cart's price breakdown from JSON: five BigDecimal amounts, the donation and service
 * fee flags and the donation uid. All of them are required.
 */
package de.braberio.network.entity.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class RemoteCartPrice(
  @Json(name = "total") val total: BigDecimal,
  @Json(name = "base_total") val baseTotal: BigDecimal,
  @Json(name = "donation") val donation: BigDecimal,
  @Json(name = "with_donation") val withDonation: Boolean,
  @Json(name = "donation_uid") val donationUid: String,
  @Json(name = "with_service_fee") val hasServiceFee: Boolean,
  @Json(name = "service_fee") val serviceFee: BigDecimal,
  @Json(name = "total_tax") val totalTax: BigDecimal
)
