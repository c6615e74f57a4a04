/*
 * Sends a reservation's passengers to the sync use case as one flat map of form fields, then turns
 * the result into a submit result. savePassengers builds the map, makes the call, and maps Success
 * to SubmitSuccess with the response hint, and Error to a validation or an unexpected error.
 */
package app.booking.store

import app.booking2.PassengerSyncUseCase
import app.passenger3.SavePassengerRequestValidationError
import app.passenger3.SubmitResult
import app.passenger3.SubmitSuccess
import app.passenger3.SubmitUnexpectedError
import app.passenger3.SubmitValidationError
import app.passenger4.Passenger
import app.result.Error
import app.result.Success
import de.braberio.network.entity.passenger.PassengerSaveRequestError
import de.braberio.network.entity.passenger.PassengerSaveResponse

class PassengerRemoteRepository (val passengerRemoteStore: PassengerSyncUseCase) {

    fun savePassengers(orderNumber: String, reservationToken: String, passengers: ArrayList<Passenger>): SubmitResult {
        // Keys use bracket notation by list position, so the second passenger's first name goes
        // under passengers[1][firstname], and the token is put before every passenger field.
        val result = passengerRemoteStore.savePassengers(orderNumber, mutableMapOf<String, String>().apply {
            put("reservation_token", reservationToken)
            passengers.forEachIndexed { index, passenger ->
                with(passenger) {
                    put("passengers[$index][firstname]", firstName)
                    put("passengers[$index][lastname]", lastName)
                    put("passengers[$index][parental_permission]", "$parentalPermission")
                    put("passengers[$index][type]", type)
                    put("passengers[$index][product_type]", productType)
                    put("passengers[$index][reference_id]", "$referenceId")
                    put("passengers[$index][trip_type]", tripType)
                    // Each optional field is added only when it is non-null and not blank, so a
                    // blank phone leaves the key out instead of sending an empty value.
                    phone?.let { if (!it.isBlank()) put("passengers[$index][phone]", it) }
                    birthdate?.let { if (!it.isBlank()) put("passengers[$index][birthdate]", it) }
                    genderId?.let { if (!it.isBlank()) put("passengers[$index][gender]", it) }
                    citizenship?.let { if (!it.isBlank()) put("passengers[$index][citizenship]", it) }
                    identificationType?.let { if (!it.isBlank()) put("passengers[$index][identification_type]", it) }
                    identificationNumber?.let { if (!it.isBlank()) put("passengers[$index][identification_number]", it) }
                    identificationIssuingCountry?.let { if (!it.isBlank()) put("passengers[$index][identification_issuing_country]", it) }
                    identificationExpiryDate?.let { if (!it.isBlank()) put("passengers[$index][identification_expiry_date]", it) }
                    visaPermitType?.let { if (!it.isBlank()) put("passengers[$index][visa_permit_type]", it) }

                    // The discount id is sent under discount_id_number, a key that does not follow
                    // its property name.
                    discountId?.let { if (!it.isBlank()) put("passengers[$index][discount_id_number]", it) }

                }
            }
        })
        // Success reads the hint by casting data to PassengerSaveResponse, and the cast throws if
        // the payload has any other type.
        return when (result) {
            is Success -> SubmitSuccess((result.data as PassengerSaveResponse).hint)
            is Error -> {
                val error = result.error
                // Only a PassengerSaveRequestError yields field messages, and a null
                // validationErrors list stays null rather than becoming empty.
                if (error is PassengerSaveRequestError) {
                    SubmitValidationError(
                        error.message,
                        error.validationErrors?.map { SavePassengerRequestValidationError(it.message) }
                    )
                } else {
                    // Every other error is reduced to the text its message() call returns.
                    SubmitUnexpectedError(error.message())
                }
            }
        }
    }

}
