package notifications

import android.content.SharedPreferences
import app.settings.ConfigValue

/** Whether the notification permission was already asked for in this session ([kind] 0, a boolean). */
class PermissionSessionPreference(preferences: SharedPreferences, key: String, kind: Int) :
    ConfigValue(preferences, key, kind)
