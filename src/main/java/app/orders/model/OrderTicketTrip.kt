/*
 * Ticket trip between two stations, with Clock-typed departure and arrival times.
 */
package app.orders.model

import time.Clock

data class OrderTicketTrip (
    val start : OrderTicketTripStation,
    val destination : OrderTicketTripStation,
    val departureTime: Clock,
    val arrivalTime: Clock,
    )
