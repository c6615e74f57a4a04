/*
 * Holds a CarrierRepository as its single read-only store property, nothing more.
 */
package app.carrier

import app.orders.sync.CarrierRepository

class CarrierStoreHolder(val store: CarrierRepository)
