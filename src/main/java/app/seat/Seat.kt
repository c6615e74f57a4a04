/*
 * Value holding a seat's id and label and its trip leg.
 */
package app.seat

data class Seat(
    val seatId: Int,
    val tripLegIndex: Int,
    val tripLegUid: String,
    val seatLabel: String
)
