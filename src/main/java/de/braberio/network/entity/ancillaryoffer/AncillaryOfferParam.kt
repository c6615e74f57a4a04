/*
 * Describes one purchase request entry under reference_id, product_type, amount and user_params;
 * only user_params has a default, null.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AncillaryOfferParam(@Json(name = "reference_id") val referenceId: String,
                               @Json(name = "product_type") val productTypeId: String,
                               @Json(name = "amount") val amount: Int,
                               @Json(name = "user_params") val userParams: List<AncillaryOfferUserParam>? = null)
