/*
 * Reads a string stored in remote config under a flag key and deserializes it into the requested
 * class with the injected serializer. Blank input and failed deserialization both give null, and
 * the failure is logged.
 */
package app.announcements

import app.featureflag.FeatureFlag2
import app.logging.Logger
import preferences.DynamicAnnouncementCardPreference
import remoteconfig.RemoteConfig2
import serialization.Serializer
import java.util.Locale

class DynamicAnnouncementSource(
    private val settingsStore: RemoteConfig2,
    private val deserializer: Serializer,
    val preferences: DynamicAnnouncementCardPreference
) {
    /** The announcement that the remote config holds under [key], read as [entity], or null. */
    operator fun <T> invoke(key: FeatureFlag2, entity: Class<T>): T? = get(entity, settingsStore.getString(key))


    /**
     * Blank text returns null without calling the deserializer. Any exception from deserialization
     * is caught, wrapped, logged and turned into null, so callers never see a throw.
     */
    operator fun <T> get(
        componentTokenFactory: Class<T>,
        html: String
    ): T? {
        return if (html.isBlank()) {
            null
        } else try {
            deserializer.deserialize(componentTokenFactory, html)
        } catch (exception: Exception) {
            Logger.error(IllegalStateException("Couldn't deserialize dynamic announcement", exception))
            null
        }
    }

    companion object {
        val localeTag: String
            get() {
                val locale = Locale.getDefault()
                // Joins the default locale's language and country, giving "en_US" for an English
                // US locale.
                return "${locale.language}_${locale.country}"
            }
    }
}
