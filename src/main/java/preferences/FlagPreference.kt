package preferences

import android.content.SharedPreferences

/**
 * An on/off flag kept in [preferences] under [key]; [value] is null until a choice is stored
 * (analytics.events.AppInfo reads the analytics opt-in through it).
 */
class FlagPreference(val preferences: SharedPreferences, val key: String) {
    fun hasValue(): Boolean = preferences.contains(key)

    val value: Boolean?
        get() = if (hasValue()) preferences.getBoolean(key, false) else null

    fun set(value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
