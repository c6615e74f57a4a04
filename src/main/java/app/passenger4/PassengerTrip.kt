/*
 * One trip's endpoints, departure time and passengers, keyed by tripUid.
 */
package app.passenger4

import app.model2.DateTime

data class PassengerTrip(
    val tripUid: String,
    val from: PassengerDestination,
    val to: PassengerDestination,
    val departure: DateTime,
    val passengers: List<Passenger>,
)
