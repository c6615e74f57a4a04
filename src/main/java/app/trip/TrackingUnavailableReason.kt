package app.trip

/** Why a trip's live position can't be shown in full. */
enum class TrackingUnavailableReason {
    TRACKING_UNAVAILABLE_BEFORE_DEPARTURE,
    TRACKING_UNAVAILABLE_DURING_TRIP,
    TRIP_ENDED,
    MISSING_DELAY_INFO
}
