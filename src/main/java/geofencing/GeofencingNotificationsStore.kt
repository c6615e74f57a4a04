package geofencing

import android.content.SharedPreferences
import app.settings.ConfigValue

/**
 * The stored state of the arrival (geofencing) notifications, which the debug settings screen clears
 * and switches to the real geofencing flow.
 */
class GeofencingNotificationsStore(preferences: SharedPreferences) {
    val prefs = Prefs(preferences)

    /** Whether a debug build runs the real geofencing flow; a boolean ConfigValue. */
    val realFlowInDebug = ConfigValue(preferences, "use_real_geofencing_flow_in_debug", 0)

    /** The geofencing preferences as a whole; the debug screen's reset clears them. */
    class Prefs(private val preferences: SharedPreferences) {
        fun clear() = preferences.edit().clear().apply()
    }
}
