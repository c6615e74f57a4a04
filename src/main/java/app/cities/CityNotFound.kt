package app.cities

/** The city lookup by location found no city. */
object CityNotFound : CityResult()
