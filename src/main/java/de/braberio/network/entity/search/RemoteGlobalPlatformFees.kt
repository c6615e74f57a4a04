/*
 * Carries a platform fee amount as text, plus an optional A/B test flag name and its value.
 */
package de.braberio.network.entity.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteGlobalPlatformFees(
    @Json(name = "fee_amount") val feeAmount: String,
    @Json(name = "ab_test_flag") val abTestFlag: String?,
    @Json(name = "ab_test_flag_value") val abTestFlagValue: String?
)
