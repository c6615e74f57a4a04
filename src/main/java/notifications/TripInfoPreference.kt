package notifications

import android.content.SharedPreferences

/** The trip information channel's on/off choice. */
class TripInfoPreference(preferences: SharedPreferences, key: String, kind: Int) :
    BooleanPreference(preferences, key, kind)
