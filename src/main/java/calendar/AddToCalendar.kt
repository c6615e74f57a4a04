/*
 * Wraps a single OrderTrip in a value type with data-class equality.
 */
package calendar

import app.orders.model.OrderTrip

data class AddToCalendar(val orderTrip: OrderTrip)
