package ticketdetails

/** Provided by ticket.display.DependencyFactory (id 1); nothing reads members of it yet. */
class TicketDetailsFactoryFactory
