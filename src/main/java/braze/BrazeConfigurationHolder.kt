package braze

import app.push.braze.ThemeSettings

/**
 * Holds a ThemeSettings instance under the name brazeConfigurationProvider.
 */
class BrazeConfigurationHolder(
    val brazeConfigurationProvider: ThemeSettings
)
