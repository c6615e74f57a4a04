package app.prefs

import android.content.SharedPreferences
import app.settings.ConfigValue

/** A per-order or per-ride "visited" flag kept in SharedPreferences; mode is ConfigValue's kind. */
class VisitedFlag(preferences: SharedPreferences, key: String, mode: Int) : ConfigValue(preferences, key, mode) {
    fun clear() = delete()

    /** The stored flag; read only once [isSet]. */
    fun isEnabled(): Boolean = get() as Boolean

    fun setEnabled(enabled: Boolean) = set(enabled)

    fun setVisited(visited: Boolean) = set(visited)
}
