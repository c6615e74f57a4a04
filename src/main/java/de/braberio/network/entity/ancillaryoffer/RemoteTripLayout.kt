/*
 * Groups the per-leg layouts of one trip under its trip uid; both fields are required.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTripLayout(
    @Json(name = "trip_uid") val tripUid: String,
    @Json(name = "leg_layouts") val legLayouts: List<RemoteLegLayout>
)
