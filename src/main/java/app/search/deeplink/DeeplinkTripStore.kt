package app.search.deeplink

/**
 * The trip a deep link asked the search results to open: set by the results screen from its
 * "trip_uid" extra, read and cleared by the results once the trip is among them.
 */
class DeeplinkTripStore {
    var tripUid: String? = null
}
