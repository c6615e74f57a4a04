package app.location3

/**
 * The result of a location fetch; ValidLocation carries the location found.
 */
abstract class LocationResult
