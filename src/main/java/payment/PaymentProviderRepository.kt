package payment

/** Provided by ticket.display.DependencyFactory (id 17, seatreservation2.SeatReservationNavigation.seatReservationFactory). */
class PaymentProviderRepository
