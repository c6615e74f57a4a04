/*
 * Converts stored passenger trips into the models that the passenger forms use. Each trip keeps
 * its uid and its start and end as id and name. Its departure becomes epoch seconds with its time
 * zone. Its passengers are converted one by one through toPassenger, which passes each stored
 * field through in the constructor's order and turns restrictions, when present, into a
 * SessionLifecycleClient.
 */
package mapping

import app.core.misc.SessionLifecycleClient
import app.model2.DateTime
import app.passenger3.StatusLookup
import app.passenger4.Passenger
import app.passenger4.PassengerDestination
import app.passenger4.PassengerTrip
import app.util.SdkUtils
import de.braberio.storage.entity.passenger.LocalPassenger
import de.braberio.storage.entity.passenger.LocalPassengerTrip

/** The stored passenger trips as the passenger forms use them; the order is kept. */
fun List<LocalPassengerTrip>.toPassengerTrips(): List<PassengerTrip> = map { trip ->
    PassengerTrip(
        trip.tripUid,
        PassengerDestination(trip.from.id, trip.from.name),
        PassengerDestination(trip.to.id, trip.to.name),
        DateTime(trip.departure.epochSecond, trip.departure.tz),
        trip.passengers.map { it.toPassenger() },
    )
}

/** A stored form type that is missing or unknown reads DEFAULT. */
fun LocalPassenger.toPassenger(): Passenger = Passenger(
    firstName,
    lastName,
    phone,
    birthdate,
    parentalPermission,
    type,
    referenceId,
    tripType,
    productType,
    genderId,
    citizenship,
    identificationType,
    identificationNumber,
    identificationIssuingCountry,
    identificationExpiryDate,
    visaPermitType,
    discountId,
    restrictions?.let {
        // A null formType is looked up as the empty key, and each list of types is converted only
        // when present and stays null otherwise.
        SessionLifecycleClient(
            StatusLookup.fromKey(it.formType ?: ""),
            it.identificationTypes?.let(SdkUtils::localToProperties),
            it.genderTypes?.let(SdkUtils::localToProperties),
            it.visaPermitTypes?.let(SdkUtils::localToProperties),
        )
    },
)
