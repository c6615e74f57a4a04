package installation

import android.content.SharedPreferences

/** The app installation's id, kept in the app's shared preferences; null until one is made. */
class InstallIdPreference(private val preferences: SharedPreferences) {

    var value: String?
        get() = preferences.getString(KEY, null)
        set(value) {
            preferences.edit().putString(KEY, value).apply()
        }

    private companion object {
        const val KEY = "installation_id"
    }
}
