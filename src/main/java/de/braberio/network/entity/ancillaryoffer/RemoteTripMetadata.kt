/*
 * Holds a trip's id with its legs and configs; both lists are required but may be empty.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTripMetadata(
    @Json(name = "trip_uid") val tripUid: String,
    @Json(name = "trip_legs") val tripLegs: List<RemoteTripLeg>,
    @Json(name = "configs") val configs: List<RemoteConfig>,
)
