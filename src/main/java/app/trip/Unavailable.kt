package app.trip

/** The trip has no real-time information; [isCancelled] when its rides are cancelled. */
data class Unavailable(val isCancelled: Boolean) : TrackingStatus()
