/*
 * Identifies a trip endpoint by numeric id and display name for PassengerTrip.
 */
package app.passenger4

data class PassengerDestination(
    val id: Long,
    val name: String,
)
