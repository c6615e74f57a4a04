package app.tracking.model

/**
 * The outcome of loading a ride's live position, [Success] or [TrackingUnavailable].
 */
sealed class TrackingResult
