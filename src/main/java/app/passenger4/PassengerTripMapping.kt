package app.passenger4

import app.core.misc.SessionLifecycleClient
import app.model2.DateTime
import app.passenger3.StatusLookup
import app.util.SdkUtils
import de.braberio.network.entity.passenger.RemotePassenger
import de.braberio.network.entity.passenger.RemotePassengerTrip

/** A reservation's trip as the backend lists it, with its passengers and their form restrictions. */
fun RemotePassengerTrip.toPassengerTrip(): PassengerTrip = PassengerTrip(
    tripUid,
    PassengerDestination(from.id, from.name),
    PassengerDestination(to.id, to.name),
    DateTime(departure.epochSecond, departure.tz),
    passengers.map { it.toPassenger() },
)

/**
 * Restrictions hold the form type (an unknown or missing one reads DEFAULT) and the identification,
 * gender and visa permit types, each null when the backend sends none.
 */
fun RemotePassenger.toPassenger(): Passenger = Passenger(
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
        SessionLifecycleClient(
            StatusLookup.fromKey(it.formType ?: ""),
            it.identificationTypes?.let(SdkUtils::remoteToProperties),
            it.genderTypes?.let(SdkUtils::remoteToProperties),
            it.visaPermitTypes?.let(SdkUtils::remoteToProperties),
        )
    },
)
