// Stands in for Firebase Crashlytics' settings parser (see CrashlyticsSettings.kt): settings JSON to
// settings.
package app.crash.parse

import app.crash.settings.Settings
import org.json.JSONObject

interface SettingsParser {
    fun parse(json: JSONObject): Settings
}
