package reservation

/** The seat reservation ticketdetails.ProviderFactory (case 11) is given; no members are read yet. */
class SeatReservation
