package reservation.payment

import android.content.SharedPreferences
import de.braberio.storage.entity.passenger.LocalPassengerTrip
import preferences.ObjectListPreference
import serialization.Serializer

/** The reservation's trips with their passengers, as the passenger screen loads and saves them. */
class TicketTypesPreference(preferences: SharedPreferences, key: String, serializer: Serializer) :
    ObjectListPreference<LocalPassengerTrip>(preferences, key, serializer, LocalPassengerTrip::class.java)
