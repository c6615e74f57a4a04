package app.order.notifications

import tickets.UpdatedTicketsStore

/**
 * Wraps UpdatedTicketsStore so it can be passed as one dependency.
 */
class TicketUpdatesHolder(val updatedTicketsStore: UpdatedTicketsStore)
