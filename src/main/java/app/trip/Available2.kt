package app.trip

/** Live data is limited for the reason [type]. */
data class Available2(val type: TrackingUnavailableReason) : TripInfoMessage()
