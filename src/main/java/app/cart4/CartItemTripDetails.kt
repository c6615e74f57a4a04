/*
 * Carries one trip's departure and arrival times, end stops and optional transfer count.
 */
package app.cart4

import app.model2.DateTime
import app.model2.Destination

data class CartItemTripDetails(
	val departure: DateTime,
	val arrival: DateTime,
	val from: Destination,
	val to: Destination,
	val transfersCount: Int?
)
