package app.cities

import app.location3.Location

/** The map area to find destination cities in, by two opposite corners. */
data class CityQuery(val northEast: Location, val southWest: Location)
