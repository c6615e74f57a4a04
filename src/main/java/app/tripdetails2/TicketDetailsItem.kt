package app.tripdetails2

/**
 * A row of the ticket details' trip list: a trip leg ([TicketTripLegViewModel]), the transfer
 * between two legs ([TripLegItem]) or a leg's list entry ([TripLegListItem]).
 */
abstract class TicketDetailsItem
