package notifications

import android.content.SharedPreferences

/**
 * A notification channel's on/off choice, a boolean kept in [preferences] under [key]; this one is
 * the features and functional channel's. [kind] is the storage kind the factories pass (0, a
 * boolean).
 */
open class BooleanPreference(
    val preferences: SharedPreferences,
    val key: String,
    val kind: Int,
) {
    /** The preference itself, read as [value] once [hasValue] says a choice is kept. */
    val setting: BooleanPreference
        get() = this

    /** The stored choice; [get] before anything is stored throws. */
    val value: Boolean
        get() = get()

    fun hasValue(): Boolean = preferences.contains(key)

    fun isSet(): Boolean = hasValue()

    fun set(value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** True when the user's choice is kept, so [get] can be read. */
    fun isAvailableAndUnselected(): Boolean = hasValue()

    fun get(): Boolean {
        check(hasValue()) { "Nothing is stored under $key" }
        return preferences.getBoolean(key, false)
    }
}
