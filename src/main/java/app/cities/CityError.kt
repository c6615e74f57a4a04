package app.cities

/** Loading the cities failed; cause is the backend's message. */
data class CityError(val cause: String) : CityResult()
