package app.cities

/** The outcome of loading cities: CitiesSuccess with the cities, or CityError. */
abstract class CityResult
