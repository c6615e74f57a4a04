/*
 * Bundles a Poland route check, form provider and remote config; ServiceProviderFactory builds it
 * for index 0.
 */
package app.booking.store

import remoteconfig.RemoteConfig2
import app.postbooking.PolandRouteCheck

class TripFormChecker(
    val isTripInPoland: PolandRouteCheck,
    val isTurkishForm: PassengerLocalStoreProvider,
    val getRemoteConfig: RemoteConfig2
)
