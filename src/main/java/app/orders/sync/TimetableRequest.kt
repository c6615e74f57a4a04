package app.orders.sync

import app.geofencing.LocationAccessRequestPreference
import remoteconfig.RemoteConfig2

/**
 * The location access request store: the trips (order uid followed by trip uid) whose location
 * request dialog was dismissed, and the feature flags that say whether geofencing is on.
 */
class TimetableRequest(
    val dismissedTrips: LocationAccessRequestPreference,
    val featureFlags: RemoteConfig2,
)
