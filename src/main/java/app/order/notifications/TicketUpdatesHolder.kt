/*
 * Exposes an UpdatedTicketsStore as its single public property.
 */
package app.order.notifications


class TicketUpdatesHolder(val updatedTicketsStore: UpdatedTicketsStore)
