package app.trip

/** Live data is limited for the reason [type]. */
data class TrackingUnavailableMessage(val type: TrackingUnavailableReason) : TripInfoMessage()
