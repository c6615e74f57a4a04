package app.tracking.model

/** The ride's live position could not be loaded. */
object TrackingUnavailable : TrackingResult()
