package app.delay

/**
 * A parcelled trip leg lacks its status, vehicle type name, line code or last stop.
 */
class MalformedTripLegException : IllegalStateException("Malformed trip leg in parcel")
