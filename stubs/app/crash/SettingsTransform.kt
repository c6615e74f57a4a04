// Stands in for Firebase Crashlytics' settings JSON transform (see CrashlyticsSettings.kt): settings JSON
// of one settings version to settings. The sources name it app.settings.SettingsTransform; its
// implementations are app.util3.EventMapper (version 3) and app.util2.ProxyHandler (the defaults).
package app.settings

import app.crash.settings.Settings
import app.crash.time.CurrentTimeProvider
import org.json.JSONObject

interface SettingsTransform {
    fun buildFromJson(currentTimeProvider: CurrentTimeProvider, json: JSONObject): Settings
}
