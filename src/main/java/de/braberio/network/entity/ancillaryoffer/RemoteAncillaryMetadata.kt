/*
 * Groups per-trip metadata with trip layouts, both required lists under the keys trips and
 * layouts.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteAncillaryMetadata(@Json(name = "trips") val trips: List<RemoteTripMetadata>,
                                   @Json(name = "layouts") val layouts: List<RemoteTripLayout>)
