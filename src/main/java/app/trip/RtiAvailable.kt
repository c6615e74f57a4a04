package app.trip

/** Every leg is tracked; [isBeforeDeparture] as the first leg reports it. */
data class RtiAvailable(val isBeforeDeparture: Boolean) : TrackingStatus()
