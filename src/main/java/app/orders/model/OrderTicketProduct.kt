/*
 * Ticket product implementing OrderListener, carrying the single trip it covers.
 */
package app.orders.model

data class OrderTicketProduct(val trip: OrderTicketTrip) : OrderListener
