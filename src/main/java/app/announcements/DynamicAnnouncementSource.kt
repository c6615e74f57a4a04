package app.announcements

import app.announcements.prefs.AnnouncementPreferences
import app.logging.Logger
import app.serialization.Deserializer
import app.settings.SettingsStore
import java.util.Locale

class DynamicAnnouncementSource(
    private val settingsStore: SettingsStore,
    private val deserializer: Deserializer,
    private val preferences: AnnouncementPreferences
) {

    operator fun <T> get(
        componentTokenFactory: Class<T>,
        html: String
    ): T? {
        // Blank input returns null without calling the deserializer.
        return if (html.isBlank()) {
            null
        } else try {
            deserializer.deserialize(componentTokenFactory, html)
        } catch (exception: Exception) {
            // Any deserialization exception is logged and turned into null instead of reaching the
            // caller.
            Logger.error(IllegalStateException("Couldn't deserialize dynamic announcement", exception))
            null
        }
    }

    companion object {
        val localeTag: String
            get() {
                val locale = Locale.getDefault()
                // English (United States) gives "en_US", with an underscore rather than a hyphen.
                return "${locale.language}_${locale.country}"
            }
    }
}
