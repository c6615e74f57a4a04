/*
 * Consent definition received from the server. displayText is optional and is held as label, while
 * collectionType must be one of the two enum names.
 */
package de.braberio.network.entity.consents

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class RemoteConsent(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "description") val description: String,
    @Json(name = "collectionType") val collectionType: CollectionType,
    @Json(name = "displayText") val label: String?
) {
    enum class CollectionType {
        @Json(name = "IMPLICIT") IMPLICIT,
        @Json(name = "EXPLICIT") EXPLICIT
    }
}
