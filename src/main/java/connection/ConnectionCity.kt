/*
 * Describes a city with its ids, slug, country, optional subdivision, stations and optional time
 * zone offset.
 */
package connection

data class ConnectionCity(
        val name: String,
        val id: String,
        val legacyId: Long,
        val slug: String,
        val countryCode: String,
        val subdivisionCode: String?,
        val stations: ArrayList<ConnectionStation>,
        val timeZoneOffsetInSeconds: Int?,
)
