package app.trip

/** The notice of a [TripInfo]: [Empty], or [Available2] with why tracking is limited. */
sealed class TripInfoMessage
