package de.braberio.network.entity.ancillaryoffer

import uc.Json
import uc.JsonClass

/**
 * purchase_requests is required and must not be null. An empty list is accepted.
 */
@JsonClass(generateAdapter = true)
data class AncillaryOfferRequestParams(@Json(name = "purchase_requests") val purchaseRequests: List<AncillaryOfferParam>)
