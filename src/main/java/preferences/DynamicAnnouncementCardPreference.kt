package preferences

import android.content.SharedPreferences

/**
 * Where the announcement cards the user dismissed are kept: [preferences] under [key], as the set
 * of the dismissed cards' keys.
 */
class DynamicAnnouncementCardPreference(val preferences: SharedPreferences, val key: String) {

    fun isDismissed(cardKey: String): Boolean = preferences.getStringSet(key, null)?.contains(cardKey) == true

    fun markDismissed(cardKey: String) {
        val dismissed = HashSet(preferences.getStringSet(key, null).orEmpty())
        dismissed.add(cardKey)
        preferences.edit().putStringSet(key, dismissed).apply()
    }
}
