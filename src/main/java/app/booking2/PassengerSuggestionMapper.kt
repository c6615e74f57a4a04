/*
 * Fills in the passengers of each remote trip with names from stored passenger suggestions,
 * matched by position within each passenger type. loadTripPassengers reads the "adult" and
 * "children" suggestions once and drops repeated name pairs. It then hands each trip's adults and
 * its children separately to applyPassengerDetails, which pairs the i-th passenger with the i-th
 * suggestion. The same filtered lists serve every trip, so each trip starts again from the first
 * suggestion of each type.
 */
package app.booking2

import app.passenger2.PassengerSuggestionDao
import app.util.mappers.ModelMappers.Companion.toLocalPassenger
import de.braberio.network.entity.passenger.RemotePassenger
import de.braberio.network.entity.passenger.RemotePassengerTrip
import de.braberio.storage.entity.LocalFlixDateTime
import de.braberio.storage.entity.passenger.LocalPassenger
import de.braberio.storage.entity.passenger.LocalPassengerDestination
import de.braberio.storage.entity.passenger.LocalPassengerTrip
import suggestion.SuggestionPassenger

class PassengerSuggestionMapper(val passengerSuggestionsDao: PassengerSuggestionDao) {

    suspend fun loadTripPassengers(tripsPassengers: List<RemotePassengerTrip>)
            : List<LocalPassengerTrip> {


        // Filter the duplicates based on the full name.
        val filteredAdultSuggestions =
                passengerSuggestionsDao.getSuggestionsByType("adult").let { remoteSuggestions ->
                    val uniqueNames = mutableSetOf<Pair<String, String>>()
                    // filter keeps a suggestion only when add returns true, meaning its first/last
                    // name pair was not seen before, so the first occurrence wins and order is
                    // kept; for example, [(Ann, Lee), (Ann, Lee), (Bo, Kim)] becomes [(Ann, Lee),
                    // (Bo, Kim)].
                    remoteSuggestions.filter { suggestion ->
                        uniqueNames.add(suggestion.firstName to suggestion.lastName)
                    }
                }


        val filteredChildrenSuggestions =
                passengerSuggestionsDao.getSuggestionsByType("children").let { remoteSuggestions ->
                    val uniqueNames = mutableSetOf<Pair<String, String>>()
                    remoteSuggestions.filter { suggestion ->
                        uniqueNames.add(suggestion.firstName to suggestion.lastName)
                    }
                }


        // Only passengers typed "adult" or "children" reach localPassengers, so passengers of any
        // other type are left out of the result, and all adults come before all children whatever
        // their original order.
        return tripsPassengers.map {
            val localPassengers = mutableListOf<LocalPassenger>()

            localPassengers.addAll(
                    applyPassengerDetails(
                            it.passengers.filter { remotePassenger -> remotePassenger.type == "adult" },
                            filteredAdultSuggestions
                    )
            )

            localPassengers.addAll(
                    applyPassengerDetails(
                            it.passengers.filter { remotePassenger -> remotePassenger.type == "children" },
                            filteredChildrenSuggestions
                    )
            )

            // The passengers list built here is discarded by the copy, which puts localPassengers
            // in its place.
            LocalPassengerTrip(
                    tripUid = it.tripUid,
                    from = LocalPassengerDestination(
                            id = it.from.id,
                            name = it.from.name
                    ),
                    to = LocalPassengerDestination(
                            id = it.to.id,
                            name = it.to.name
                    ),
                    departure = LocalFlixDateTime(
                            epochSecond = it.departure.epochSecond,
                            tz = it.departure.tz
                    ),
                    passengers = it.passengers.map { passenger -> passenger.toLocalPassenger() }
            ).copy(passengers = localPassengers)
        }
    }

    fun applyPassengerDetails(
            remotePassengers: List<RemotePassenger>,
            remoteSuggestions: List<SuggestionPassenger>
    ): ArrayList<LocalPassenger> {

        val passengers = arrayListOf<LocalPassenger>()

        // Passengers at or beyond this index have no matching suggestion.
        val maxIndex = Math.min(remotePassengers.size, remoteSuggestions.size)
        remotePassengers.withIndex().forEach {
            val passenger = it.value.toLocalPassenger()

            // With 3 passengers and 2 suggestions, maxIndex is 2, so the third passenger is added
            // exactly as converted, without suggestion details.
            if (it.index >= maxIndex) {
                passengers.add(passenger)
                return@forEach
            }

            val suggestion = remoteSuggestions[it.index]

            // Children take the suggestion's phone and birthdate.
            val newPassenger =
                    if (passenger.type == "children") {
                        passenger.copy(
                                firstName = suggestion.firstName,
                                lastName = suggestion.lastName,
                                phone = suggestion.phone,
                                birthdate = suggestion.birthdate
                        )
                    } else {
                        // Adults take only the name; phone and birthdate are set to null even if
                        // the passenger had them.
                        passenger.copy(
                                firstName = suggestion.firstName,
                                lastName = suggestion.lastName,
                                phone = null,
                                birthdate = null
                        )
                    }

            passengers.add(newPassenger)
        }

        return passengers
    }
}
