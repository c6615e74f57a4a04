/*
 * Identifies a ticket station by a numeric legacyId and a string cityId.
 */
package app.orders.model

data class OrderTicketTripStation(
    val legacyId: Long,
    val cityId: String
)
