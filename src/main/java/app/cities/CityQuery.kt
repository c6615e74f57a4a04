package app.cities

import app.location3.Location2

/** The map area to find destination cities in, by two opposite corners. */
data class CityQuery(val northEast: Location2, val southWest: Location2)
