/*
 * One city from a geographic search, with its distance in meters; the subdivision code and the
 * time-zone offset may be null.
 */
package places

import app.location3.Location

data class GeoSearchCity(
        val legacyId: Long,
        val uuid: String,
        val name: String,
        val slug: String,
        val countryCode: String,
        val subdivisionCode: String?,
        val timeZoneOffsetInSeconds: Int?,
        val distanceInMeters: Float,
        val location: Location
)
