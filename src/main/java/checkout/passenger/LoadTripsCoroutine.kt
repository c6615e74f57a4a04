/*
 * The function runs as an extension on the view model, using its stores, consent model and
 * navigation. The stored trips change only after the remote save reports success, so local trips
 * are not updated when the save fails.
 */
package checkout.passenger

import app.event.ConsumableEvent
import app.passenger3.SubmitSuccess
import app.passenger3.SubmitUnexpectedError
import app.passenger3.SubmitValidationError
import app.passenger4.Passenger

/**
 * Saves [allPassengers] for the reservation. On success the first trip gets [firstTripPassengers],
 * every other trip [otherTripPassengers], and the screen is closed; otherwise an error is shown.
 */
internal suspend fun PassengerDetailsViewModel.savePassengerTrips(
    allPassengers: List<Passenger>,
    firstTripPassengers: List<Passenger>,
    otherTripPassengers: List<Passenger>?,
) {
    // The id and token come from the primary and secondary slots of the same store.
    val reservationId = reservationStore.dualStore.primary
    val reservationToken = reservationStore.dualStore.secondary
    when (val result = savePassengers.savePassengers(reservationId, reservationToken, ArrayList(allPassengers))) {
        is SubmitSuccess -> {
            // The trips are reread from local storage, so the number of stored trips decides how
            // many are rewritten. For example, three trips get the first list once and the other
            // list twice.
            val updatedTrips = getPassengerTrips.passengerLocalStore.getTrips().mapIndexed { index, trip ->
                if (index == 0) {
                    trip.copy(passengers = firstTripPassengers)
                } else {
                    // Reached only for a second or later trip, the same case in which
                    // syncPassengersWithTrip passes a non-null list.
                    trip.copy(passengers = otherTripPassengers!!)
                }
            }
            setPassengerTrips.savePassengerTrips(updatedTrips)
            val consentSection = passengerCyvoTraModel.childrenConsentModel
            // Feeds the checkbox's current value back into the consent model so that it is applied
            // again after the save.
            consentSection.onChildrenConsentChanged(consentSection.isChildrenConsentChecked.get())
            passengerCyvoTraModel.ukTravelConsentModel.consentGiven.set(true)
            // The close event carries -1 and the hint from the server's result.
            mutableNavigation.postValue(ConsumableEvent(Close(-1, result.hint)))
        }
        is SubmitValidationError -> {
            // Only the first validation message reaches the dialog; a null or empty list falls
            // back to the general error message.
            if (!result.validationErrors.isNullOrEmpty()) {
                mutableNavigation.postValue(
                    ConsumableEvent(ShowErrorDialog(result.validationErrors?.get(0)?.message!!))
                )
            } else {
                emitError(result.message)
            }
        }
        is SubmitUnexpectedError -> {
            emitError(result.message)
        }
    }
}
