package seatreservation2

/** The seat change a vehicle tab has sent to the ancillary offer and awaits the answer for. */
sealed class SeatOperation

/** Adds the seat to the cart. */
class SelectOperation(val seatId: Int) : SeatOperation()

/** Removes the seat from the cart. */
class DeselectOperation(val seatId: Int) : SeatOperation()
