/*
 * Identifies a trip leg by its uid and flags whether the layout for that leg is complete.
 */
package de.braberio.network.entity.ancillaryoffer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteLegLayout(
    @Json(name = "trip_leg_uid") val tripLegUid: String,
    @Json(name = "is_completed_layout") val isCompletedLayout: Boolean,
)
