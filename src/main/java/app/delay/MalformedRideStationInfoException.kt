package app.delay

/**
 * A parcelled ride station lacks its uuid or name.
 */
class MalformedRideStationInfoException : IllegalStateException("Malformed ride station in parcel")
