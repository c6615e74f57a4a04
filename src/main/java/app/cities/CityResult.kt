package app.cities

/** The outcome of loading cities (CitiesSuccess or CityError) or of the lookup by location (CityFound, CityNotFound or CityError). */
abstract class CityResult
