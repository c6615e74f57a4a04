/*
 * Holds a RideDetailsRepository as its single property and adds no behaviour.
 */
package app.batch

import app.connections.search.RideDetailsRepository

class RideStoreHolder(val rideStore: RideDetailsRepository)
