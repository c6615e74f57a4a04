/*
 * One seat's price, category, label, deck, row and column, plus availability and booking flags.
 */
package transport

import java.math.BigDecimal

data class VehicleLayoutSeat(
    val seatId: Int,
    val bookedFromCurrentReservation: Boolean,
    val price: BigDecimal,
    val available: Boolean,
    val category: String,
    val label: String,
    val deck: Int,
    val row: Int,
    val column: Int,
    val isEmptySeat: Boolean,
)
