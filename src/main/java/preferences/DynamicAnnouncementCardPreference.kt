package preferences

import android.content.SharedPreferences

/**
 * Where the announcement cards the user dismissed are kept: [preferences] under [key].
 */
class DynamicAnnouncementCardPreference(val preferences: SharedPreferences, val key: String)
