package notifications

import android.content.SharedPreferences

/** The marketing and promotions channel's on/off choice. */
class MarketingPreference(preferences: SharedPreferences, key: String, kind: Int) :
    BooleanPreference(preferences, key, kind)
