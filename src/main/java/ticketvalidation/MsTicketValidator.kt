package ticketvalidation

import app.checkout5.CheckoutMapper

/** Provided by ticket.display.DependencyFactory (id 2) over the departure time formatter (CheckoutMapper kind 3). */
class MsTicketValidator(val departureTimeFormatter: CheckoutMapper)
