package app.tracking.model

/**
 * The outcome of loading a ride's live position, e.g. [Success].
 */
abstract class TrackingResult
