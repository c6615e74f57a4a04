/*
 * Immutable value pairing an order uid with a trip uid, nothing more.
 */
package analytics3

data class DepartureNotificationData(
    val orderUid: String,
    val tripUid: String,
)
