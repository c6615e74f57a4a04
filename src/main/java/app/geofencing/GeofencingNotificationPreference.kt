package app.geofencing

import android.content.SharedPreferences
import app.settings.ConfigValue

/** The keys (trip, order, "transfer") of the arrivals whose geofencing notification was shown. */
class GeofencingNotificationPreference(preferences: SharedPreferences, key: String, kind: Int) : ConfigValue(preferences, key, kind) {
    @Suppress("UNCHECKED_CAST")
    fun getValue(): Set<String> = get() as Set<String>

    /** Forgets all the arrivals notified so far. */
    fun clear() = delete()
}
