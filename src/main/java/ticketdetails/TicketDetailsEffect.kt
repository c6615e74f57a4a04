package ticketdetails

/** A one-off effect of the ticket details screen. Not sealed: PendingAction and IdleAction (Java) extend it too. */
abstract class TicketDetailsEffect
