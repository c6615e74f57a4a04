package notifications

import android.content.SharedPreferences
import app.settings.ConfigValue

/** When the notification permission was last asked for, in epoch milliseconds ([kind] 1, a long). */
class PermissionDatePreference(preferences: SharedPreferences, key: String, kind: Int) :
    ConfigValue(preferences, key, kind)
