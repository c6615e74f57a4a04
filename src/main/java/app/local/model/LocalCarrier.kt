/*
 * Immutable record tying a carrier's two stations to an order and trip.
 */
package app.local.model

data class LocalCarrier(
    val orderUid: String,
    val tripUid: String,
    val name: String,
    val fromStation: String,
    val toStation: String,
)
