package screenevents

import adjust.AdjustKey
import app.consent.flow2.KeyProvider
import app.consent.flow2.KeyResolver
import app.settings3.SettingsVariant

/** The my-tickets tab was chosen in the main screen's bottom navigation: an Adjust event of the flavor. */
class ScreenEvent(private val settingsVariant: SettingsVariant) : KeyProvider {
    override fun getKey(): KeyResolver = AdjustKey(settingsVariant, 1)
}
