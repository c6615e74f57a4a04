package app.geofencing

import android.content.SharedPreferences
import app.settings.ConfigValue

/** Whether geofencing's debug settings are on. */
class GeofencingDebugPreference(preferences: SharedPreferences, key: String, kind: Int) : ConfigValue(preferences, key, kind)
