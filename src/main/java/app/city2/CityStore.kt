package app.city2

/** The city2 holders name the city store of places under its own name. */
typealias CityStore = places.CityStore
