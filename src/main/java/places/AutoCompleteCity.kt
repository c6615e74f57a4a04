/*
 * One city result from autocomplete, with string and numeric ids, location, time-zone offset in
 * seconds and a match score.
 */
package places

import app.location3.Location

data class AutoCompleteCity(
        val id: String,
        val legacyId: Long,
        val name: String,
        val countryCode: String,
        val subdivisionCode: String?,
        val location: Location,
        val slug: String,
        val timeZoneOffsetInSeconds: Int,
        val score: Float
)
