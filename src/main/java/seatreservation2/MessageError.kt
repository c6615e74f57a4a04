/*
 * A seat error that carries only a message; it is emitted when deselecting a seat returns an error
 * code.
 */
package seatreservation2

class MessageError(val message: String) : SeatReservationError()
