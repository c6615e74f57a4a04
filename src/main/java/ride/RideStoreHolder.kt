/*
 * Holds a RideDetailsRepository under the name rideStore.
 */
package ride

import app.connections.search.RideDetailsRepository

class RideStoreHolder(
    val rideStore: RideDetailsRepository
)
