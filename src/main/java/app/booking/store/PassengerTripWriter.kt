/*
 * Converts domain passenger trips into local storage entities, writes them to the OptionsLoader,
 * then records one form-type key in its display-mode preference. savePassengerTrips builds the
 * whole converted list before touching the store. It assigns that list to ticketTypes and only
 * then sets the preference. So an exception thrown while mapping, such as a failing cast, happens
 * before either write.
 */
package app.booking.store

import app.booking2.OptionsLoader
import app.passenger3.LookupStatus
import passengerdomain.PassengerProperty
import app.passenger4.PassengerTrip
import app.util.SdkUtils
import de.braberio.storage.entity.LocalFlixDateTime
import de.braberio.storage.entity.passenger.LocalPassenger
import de.braberio.storage.entity.passenger.LocalPassengerDestination
import de.braberio.storage.entity.passenger.LocalPassengerTrip
import de.braberio.storage.entity.passenger.LocalRestrictions

/**
 * The store is injected and kept as a public property; this class holds no other state.
 */
class PassengerTripWriter(
    val passengerLocalStore: OptionsLoader
) {

    /**
     * Saves the list of passenger trips to the local store and stores the restriction key of
     * the first passenger from all trips, or the default key if there is none.
     *
     * @param tripPassengers the list of passenger trips to be saved
     */
    fun savePassengerTrips(tripPassengers: List<PassengerTrip>) {
        // Each trip is copied field by field into LocalPassengerTrip, with stations, departure
        // time and every passenger converted to their local types. Restrictions come from untyped
        // slots: config is cast to LookupStatus, and handle, state and extra to PassengerProperty
        // lists that SdkUtils.toLocalProperties converts. Null restrictions, or a null list slot,
        // stay null. A null config, or a slot holding another type, makes the cast throw.
        val passengerTripList = tripPassengers.map { trip ->
            LocalPassengerTrip(
                trip.tripUid,
                LocalPassengerDestination(
                    id = trip.from.id,
                    name = trip.from.name
                ),
                LocalPassengerDestination(
                    id = trip.to.id,
                    name = trip.to.name
                ),
                LocalFlixDateTime(
                    epochSecond = trip.departure.epochSecond,
                    tz = trip.departure.timeZone
                ),
                trip.passengers.map { passenger ->
                    LocalPassenger(
                        firstName = passenger.firstName,
                        lastName = passenger.lastName,
                        phone = passenger.phone,
                        birthdate = passenger.birthdate,
                        parentalPermission = passenger.parentalPermission,
                        type = passenger.type,
                        referenceId = passenger.referenceId,
                        tripType = passenger.tripType,
                        productType = passenger.productType,
                        genderId = passenger.genderId,
                        citizenship = passenger.citizenship,
                        identificationType = passenger.identificationType,
                        identificationNumber = passenger.identificationNumber,
                        identificationIssuingCountry = passenger.identificationIssuingCountry,
                        identificationExpiryDate = passenger.identificationExpiryDate,
                        visaPermitType = passenger.visaPermitType,
                        discountId = passenger.discountId,
                        restrictions = passenger.restrictions?.let { restrictions ->
                            LocalRestrictions(
                                formType = (restrictions.config as LookupStatus).key,
                                identificationTypes = (restrictions.handle as List<PassengerProperty>?)?.let(SdkUtils::toLocalProperties),
                                genderTypes = (restrictions.state as List<PassengerProperty>?)?.let(SdkUtils::toLocalProperties),
                                visaPermitTypes = (restrictions.extra as List<PassengerProperty>?)?.let(SdkUtils::toLocalProperties)
                            )
                        }
                    )
                }
            )
        }
        // Assigns the converted list in one step; an empty input list assigns an empty list.
        passengerLocalStore.ticketTypes = passengerTripList
        // The stored key comes from the first passenger of the first trip that has any passengers.
        // For example, trips holding [] and [A, B] give A. If that passenger has no restrictions,
        // or there are no passengers at all, the key of LookupStatus.DEFAULT is stored instead.
        val allPassengers = tripPassengers.flatMap { it.passengers }
        passengerLocalStore.displayModePreference.set(
            ((allPassengers.firstOrNull()?.restrictions?.config as LookupStatus?) ?: LookupStatus.DEFAULT).key
        )
    }
}
