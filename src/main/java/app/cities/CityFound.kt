package app.cities

/** The city lookup by location found [city]. */
data class CityFound(val city: CityInfo) : CityResult()
