package app.di2

import android.content.SharedPreferences

/**
 * The user's consent to Garsatia fraud-prevention tracking, kept in SharedPreferences under [key].
 */
class GarsatiaConsentPreference(private val preferences: SharedPreferences, private val key: String) {
    fun isSet(): Boolean = preferences.contains(key)

    /** False while unset. */
    val value: Boolean
        get() = preferences.getBoolean(key, false)

    /** Stores the user's choice. */
    fun set(enabled: Boolean) {
        preferences.edit().putBoolean(key, enabled).apply()
    }
}
