package seatstate

import company.Company
import reservation.SeatReservation
import session.CheckoutSession

/** Built by ticketdetails.ProviderFactory (case 11); only stores its dependencies. */
class SeatMapStateHolder(
    val checkoutSession: CheckoutSession,
    val company: Company,
    val seatReservation: SeatReservation,
)
