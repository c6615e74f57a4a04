/*
 * Describes one seat by category and lucky-assignment flag, with optional label, deck, vehicle and
 * extra-seat flag.
 */
package app.orders.model

data class Seat(
    val category: String,
    val isLuckilyAssigned: Boolean,
    val label: String?,
    val deck: String?,
    val vehicle: String?,
    val extraSeat: Boolean?,
)
