package seatreservation2

/** An error the seat reservation screen shows. */
sealed class SeatReservationError
