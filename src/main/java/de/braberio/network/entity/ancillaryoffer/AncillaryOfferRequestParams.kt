/*
 * Wraps a list of purchase request entries held under the JSON key purchase_requests.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AncillaryOfferRequestParams(@Json(name = "purchase_requests") val purchaseRequests: List<AncillaryOfferParam>)
