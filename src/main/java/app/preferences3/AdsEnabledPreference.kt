package app.preferences3

import android.content.SharedPreferences
import notifications.BooleanPreference

/** Whether the user lets the app measure ads, kept under "is_google_ads_enabled". */
class AdsEnabledPreference(preferences: SharedPreferences, key: String, kind: Int) :
    BooleanPreference(preferences, key, kind)
