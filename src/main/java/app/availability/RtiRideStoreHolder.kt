package app.availability

import app.orders.sync.TripChecker

/**
 * Keeps the TripChecker private and exposes no members, so nothing reads it.
 */
class RtiRideStoreHolder(private val rtiRideStore: TripChecker) {

}
