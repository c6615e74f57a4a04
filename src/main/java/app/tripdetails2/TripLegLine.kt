/*
 * A leg's line number, direction and brand, each of which may be null.
 */
package app.tripdetails2

import app.orders.model.OrderTripLineBrand

data class TripLegLine(
    val number: String?,
    val direction: String?,
    val brand: OrderTripLineBrand?,
)
