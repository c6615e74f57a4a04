package app.checkout.adapters

/** Seat map dependency: the passengers' assigned seats of a ride, as app.managebooking.SeatMapPresenter is handed it. */
class ModelSerializer
