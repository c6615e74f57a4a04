package app.checkout.adapters

/** Seat map dependency: the count of the other passengers' seats, as app.managebooking.SeatMapPresenter is handed it. */
class OtherSeatsCount
