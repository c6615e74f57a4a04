package trackedevents

import adjust.AdjustKey
import app.consent.flow2.KeyProvider
import app.consent.flow2.KeyResolver
import app.settings3.SettingsVariant

/** A bottom-navigation tab event of the main screen ([kind] 26: the stations tab), an Adjust event. */
class TrackedEvent(private val settingsVariant: SettingsVariant, private val kind: Int) : KeyProvider {
    override fun getKey(): KeyResolver = AdjustKey(settingsVariant, kind)
}
