package app.trip

/**
 * Whether a booked trip can be followed in real time: [RtiAvailable], [TrackingStatusUnavailable]
 * (tracking is down for now) or [Unavailable] (not tracked, or cancelled).
 */
sealed class TrackingStatus
