// Stands in for Firebase Crashlytics' crash reporting core, which no registry serves, under the names
// the sources give it: what app.support.ComponentHelper builds a crash report with, persists it
// through and hands it to the report queue with. Reports are kept as files; nothing is sent.
package settings

import app.crash.settings.Settings

/** Holds the Crashlytics settings last read. */
class SettingsController(@Volatile var settings: Settings) {
    fun getSettingsSync(): Settings = settings
}
