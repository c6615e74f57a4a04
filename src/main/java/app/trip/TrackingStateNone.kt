package app.trip

/** No live state: a leg's ride details could not be loaded. */
object TrackingStateNone : TrackingState()
