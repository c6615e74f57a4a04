package de.braberio.network.entity.cart

import java.math.BigDecimal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Object used to return information about cart vouchers.
 *
 * @property discount Discount of the voucher
 * @property code Code of the voucher
 * @property description Description of the voucher
 */
@JsonClass(generateAdapter = true)
data class RemoteVoucher(
  @Json(name = "discount") val discount: BigDecimal,
  @Json(name = "code") val code: String,
  @Json(name = "description") val description: String
)
