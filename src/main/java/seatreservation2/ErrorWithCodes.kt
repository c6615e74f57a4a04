/*
 * The only construction shown passes a seat id as seatCount and a response code as seatIndex.
 */
package seatreservation2

class ErrorWithCodes(
    val message: String,
    val seatCount: Int,
    val seatIndex: Int,
) : SeatReservationError()
