package seatreservation2

/** The confirmation bar's report to the seat reservation screen: the seats were confirmed, the screen closes. */
object ConfirmationError
