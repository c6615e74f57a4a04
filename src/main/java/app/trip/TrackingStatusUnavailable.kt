package app.trip

/** The trip is tracked, but its live data can't be had now. */
object TrackingStatusUnavailable : TrackingStatus()
