/*
 * Downloads the passengers of an order and stores them as passenger trips, and also sends
 * passenger form fields back for a reservation. syncPassengers builds an OrderRequest from the
 * order number, hash and the held dependencies, then fetches the order's trip passengers. If any
 * passenger already has a name, the trips are saved as received. Otherwise names are first filled
 * from suggestions through tripMapper and then saved. An error with a blank description counts as
 * no change; any other description becomes an UpdateError.
 */
package app.booking2

import app.booking.store.PassengerTripWriter
import app.di4.Listener
import app.di4.Marker
import app.di4.RemoteApi
import app.passenger3.UpdateError
import app.passenger3.UpdateResult
import app.passenger4.toPassengerTrip
import app.requests.OrderRequest
import app.result.Error
import app.result.Result
import app.result.Success
import retrofit2.Converter
import de.braberio.network.entity.passenger.PassengerResponse
import de.braberio.network.entity.passenger.RemotePassenger
import mapping.toPassengerTrips

class PassengerSyncUseCase(
    val api: RemoteApi,
    val cartRepository: Marker,
    val dispatcher: Converter.Factory,
    val tokenProvider: Listener,
    val passengerRepository: PassengerTripWriter,
    val tripMapper: PassengerSuggestionMapper
) {

    suspend fun syncPassengers(orderNumber: String, hash: String): UpdateResult {
        val orderRequest = OrderRequest(
            orderNumber = orderNumber,
            orderDownloadHash = hash,
            api = api,
            cartRepository = cartRepository,
            dispatcher = dispatcher,
            tokenProvider = tokenProvider
        )

        return when (val response = orderRequest.getMyTripPassengers()) {
            is Success -> {
                // The cast throws a ClassCastException if the success data is not a
                // PassengerResponse.
                val tripPassengerList = (response.data as PassengerResponse).trips

                if (tripPassengerList.isEmpty()) {
                    // error throws an IllegalStateException, so an empty trip list ends the call
                    // with an exception instead of an UpdateResult.
                    error("Reservation should always have at least 1 ticket selected")
                }

                val allPassengers = mutableListOf<RemotePassenger>()
                tripPassengerList.forEach { trip -> allPassengers.addAll(trip.passengers) }

                val isEmpty = allPassengers.isEmpty()

                if (!isEmpty) {
                    // check it we already have full names, and we need to store them
                    allPassengers
                        .forEach {
                            // One passenger with a non-blank first or last name is enough: every
                            // trip is saved as received, and the return leaves syncPassengers
                            // itself from inside the forEach lambda, so suggestion filling is
                            // skipped.
                            if (it.firstName.isNotBlank() || it.lastName.isNotBlank()) {
                                val passengerTripList = tripPassengerList
                                    .map { trip ->
                                        trip.toPassengerTrip()
                                    }

                                passengerRepository.savePassengerTrips(
                                    tripPassengers = passengerTripList
                                )

                                return UpdateResult.Updated
                            }
                        }
                }

                // Reached only when there are no passengers or every passenger's first and last
                // names are blank.
                val filledPassengerTrips = tripMapper.loadTripPassengers(
                    tripsPassengers = tripPassengerList,
                )

                passengerRepository.savePassengerTrips(
                    filledPassengerTrips.toPassengerTrips()
                )

                UpdateResult.Updated
            }
            is Error -> {
                // A blank description maps to Unchanged rather than to an error.
                if (response.error.description.isBlank()) UpdateResult.Unchanged
                else UpdateError(response.error.description)
            }
        }
    }

    /**
     * Saves a reservation's passengers, given as the form fields the backend takes (the
     * reservation token among them).
     */
    fun savePassengers(reservationId: String, params: Map<String, String>): Result =
        OrderRequest(
            orderNumber = reservationId,
            orderDownloadHash = params["reservation_token"].orEmpty(),
            api = api,
            cartRepository = cartRepository,
            dispatcher = dispatcher,
            tokenProvider = tokenProvider
        ).savePassengers(params)
}
