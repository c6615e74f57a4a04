/*
 * Models station details from JSON: required strings id, name, slug and address, a Long legacy_id,
 * a nested location, and an optional nullable warning.
 */
package de.braberio.network.entity.trip.stationdetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripStationDetailsResponse(
	@Json(name = "id") val id: String,
	@Json(name = "legacy_id") val legacyId: Long,
	@Json(name = "name") val name: String,
	@Json(name = "slug") val slug: String,
	@Json(name = "address") val address: String,
	@Json(name = "warning") val warning: String?,
	@Json(name = "location") val location: RemoteLocation
)
