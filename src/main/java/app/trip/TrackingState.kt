package app.trip

/** The live state of a trip: [Available] with its legs, or [TrackingStateNone]. */
sealed class TrackingState
