/*
 * Groups Usercentrics settings, a ServiceMapBuilder and an IntegrationHub, with a shared default
 * f_2 side of LEFT.
 */
package app.settings2

import Df.f_2
import app.braberio.integration.IntegrationHub
import app.servicemap.ServiceMapBuilder
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings

class SettingsBundle(val settings: UsercentricsSettings, val localization: ServiceMapBuilder, val config: IntegrationHub) {

    companion object {
        val defaultSide: f_2 = f_2.LEFT
    }
}
