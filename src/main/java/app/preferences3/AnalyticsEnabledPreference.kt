package app.preferences3

import android.content.SharedPreferences
import notifications.BooleanPreference

/** Whether the user lets the app collect analytics, kept under "is_firebase_analytics_enabled". */
class AnalyticsEnabledPreference(preferences: SharedPreferences, key: String, kind: Int) :
    BooleanPreference(preferences, key, kind)
