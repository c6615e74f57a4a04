package app.booking.store

import app.booking2.OptionsLoader
import app.passenger4.Passenger

class PassengerTripsReader(
    val passengerLocalStore: OptionsLoader
) {

    /**
     * Retrieves all passengers from the ticket types stored in the `passengerLocalStore`.
     *
     * @return An `ArrayList` containing all the passengers from the ticket types.
     */
    fun getAllPassengers(): ArrayList<Passenger> {
        val ticketTypes = passengerLocalStore.getTrips()
        val passengers = arrayListOf<Passenger>()
        for (ticketType in ticketTypes) {
            passengers += ticketType.passengers
        }
        return passengers
    }
}
