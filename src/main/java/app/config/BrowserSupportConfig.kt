/*
 * Holds the supported-browser list: a mutable value that starts null, next to a fixed three-entry
 * default in the companion object.
 */
package app.config

import browsers.BrowserInfoDefaults
import de.braberio.trusted.entity.SupportedBrowsers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import remoteconfig.RemoteConfig2 as RemoteConfig
import serialization.Serializer

class BrowserSupportConfig(
    private val remoteConfig: RemoteConfig,
    private val serializer: Serializer,
    private val appCoroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Stays null until something assigns it, so readers need their own fallback, such as
     * defaultSupportedBrowsers.
     */
    var supportedBrowsers: SupportedBrowsers? = null

    companion object {
        val defaultSupportedBrowsers =
            SupportedBrowsers(
                listOf(
                    BrowserInfoDefaults.FOR_API_LEVEL_25_27,
                    BrowserInfoDefaults.FOR_API_LEVEL_28,
                    BrowserInfoDefaults.FOR_OTHER_ANDROID_VERSIONS
                )
            )
    }
}
