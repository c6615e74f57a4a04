package app.trip

/** The notice of a [TripInfo]: [Empty], or [TrackingUnavailableMessage] with why tracking is limited. */
sealed class TripInfoMessage
