// Stands in for Firebase Crashlytics' settings cache (see CrashlyticsSettings.kt): the stored settings
// JSON, or null where none is stored.
package app.crash.cache

import org.json.JSONObject

interface SettingsCache {
    fun readCachedSettings(): JSONObject?
}
