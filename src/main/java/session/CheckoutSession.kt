package session

/** The checkout session ticketdetails.ProviderFactory (case 11) is given; no members are read yet. */
class CheckoutSession
