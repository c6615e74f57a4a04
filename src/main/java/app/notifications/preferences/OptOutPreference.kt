package app.notifications.preferences

import android.content.SharedPreferences
import notifications.BooleanPreference

/** The opt-out choice, a boolean preference like the channels' (SwitchingProvider's branch 8 casts to it). */
class OptOutPreference(preferences: SharedPreferences, key: String, kind: Int) :
    BooleanPreference(preferences, key, kind)
