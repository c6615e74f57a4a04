// Stand-in for the Usercentrics SDK's key-value storage under the name the sources give it
// (app.storage): the shared preferences that the consent SDK keeps its state in.
package app.storage

import android.content.SharedPreferences

class KeyValueStorage(val preferences: SharedPreferences) {
    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }
}
