package app.geofencing

import android.content.SharedPreferences
import app.settings.ConfigValue

/** Whether the user wants the geofencing (arrival) notifications. */
class GeofencingNotificationPreference(preferences: SharedPreferences, key: String, kind: Int) : ConfigValue(preferences, key, kind)
