package app.cities

import app.location3.Location

/** A city as the city picker and the map of destinations show it. */
data class CityInfo(
    val id: Long,
    val name: String,
    val location: Location,
    val uuid: String,
    val slug: String,
    val countryCode: String,
    val subdivisionCode: String?,
    val timeZoneOffsetInSeconds: Int?,
) {
    /** Where the city is; the same as [location]. */
    val coordinates: Location
        get() = location

    /** The city's uuid. */
    val uid: String
        get() = uuid
}
