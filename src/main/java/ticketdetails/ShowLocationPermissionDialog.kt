package ticketdetails

/** Asks the fragment to offer the location permission dialog for the trip's arrival notification. */
object ShowLocationPermissionDialog : TicketDetailsEffect()
