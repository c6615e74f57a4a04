package app.location3

/**
 * The location fetch outcomes without a location: AlternateOption (no location permission) and
 * DefaultOption extend it.
 */
abstract class InterconnectionTransfer : LocationResult()
