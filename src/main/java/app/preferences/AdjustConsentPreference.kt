package app.preferences

import android.content.SharedPreferences
import app.settings.ConfigValue

/**
 * The user's consent to Adjust attribution, a boolean kept in SharedPreferences under [key]
 * ("is_adjust_enabled"); [value] reads it once it is set.
 */
class AdjustConsentPreference(preferences: SharedPreferences, key: String, kind: Int) :
    ConfigValue(preferences, key, kind) {

    val value: Boolean
        get() = get() as Boolean
}
