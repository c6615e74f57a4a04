package app.geofencing

import android.content.SharedPreferences
import app.settings.ConfigValue

/** Whether the app has asked for location access for geofencing yet. */
class LocationAccessRequestPreference(preferences: SharedPreferences, key: String, kind: Int) : ConfigValue(preferences, key, kind)
