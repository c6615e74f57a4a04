package app.preferences3

import android.content.SharedPreferences
import notifications.BooleanPreference

/** Whether the user lets Crashlytics collect crash reports, kept under the key it is given. */
class CrashlyticsConsentPreference(preferences: SharedPreferences, key: String, kind: Int) :
    BooleanPreference(preferences, key, kind)
