package ticketdetails

/** What the ticket details are opened for, as its child pages read it. */
data class TicketDetailsArgs(val orderId: String)
