/*
 * Builds the Braze objects lazily from the default SharedPreferences, the network module's
 * installation id, the build config's flavor and the remote config. themeSettings feeds both
 * configuration and initializer, and eventLogger wraps the initializer. The first access to any of
 * these builds the chain beneath it once, and later accesses reuse it.
 */
package app.injection

import android.app.Application
import androidx.preference.PreferenceManager
import analytics.events.InstallIdHolder
import app.buildconfig.BuildConfigStore
import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.consent.flow2.ConsentRunner
import app.push.braze.BrazeInitializer
import app.push.braze.SettingsWrapper
import app.push.braze.ThemeSettings
import app.storage.IntPreference
import app.storage.IntSettingPreference
import app.storage.StringPreference
import braze.BrazeAliasStatusHolder
import braze.BrazeAliasStatusReader
import braze.BrazeAliasStatusWrapper
import braze.BrazeConfigurationHolder
import braze.BrazeConsentHolder
import braze.BrazeEventLogger
import braze.BrazeUserDeviceIdHolder
import braze.BrazeUserDeviceIdWrapper
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import inject.DependencyProvider
import remoteconfig.RemoteConfig2
import theme.ThemeType

/**
 * The Braze part of the object graph: its settings for this flavor, the initializer (which starts
 * the SDK only once the user consented to Braze) and the custom-event logger.
 */
class BrazeModule(
    private val application: Application,
    private val network: NetworkModule,
    private val analytics: ConsentRunner,
    private val remoteConfig: RemoteConfig2,
) {
    /**
     * One SharedPreferences instance backs the consent, device id and alias status preferences
     * below.
     */
    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    /** The Braze API key and notification look of this flavor; enabled by the remote flag. */
    val themeSettings: ThemeSettings by lazy {
        // One BuildConfigStore feeds both the cleaner and the flavor resolver. ThemeType receives
        // the flavor enum's ordinal, so reordering that enum changes the value passed.
        val buildConfig = BuildConfigStore()
        ThemeSettings(
            BuildConfigCleaner(buildConfig),
            InstallIdHolder(network.installationIdProvider),
            ThemeType(AppFlavorResolver(buildConfig).resolveFlavor().ordinal),
            remoteConfig,
        )
    }

    val configuration: BrazeConfigurationHolder by lazy { BrazeConfigurationHolder(themeSettings) }

    val initializer: BrazeInitializer by lazy {
        // A single preference object is handed to both the wrapper and the holder, so both work on
        // the same "braze_device_id" key.
        val deviceId = StringPreference(preferences, "braze_device_id")
        // Likewise, one alias status preference with default 0 is shared by the alias status
        // holder, wrapper and reader.
        val aliasStatus = IntSettingPreference(preferences, "braze_snowplow_alias_status", 0)
        BrazeInitializer(
            BrazeConsentHolder(IntPreference(preferences, "braze_consent", 0)),
            BrazeUserDeviceIdWrapper(deviceId),
            BrazeUserDeviceIdHolder(deviceId),
            themeSettings,
            object : DependencyProvider {
                // Resolved on each get() rather than here, so Braze.getInstance runs only when the
                // initializer asks for the instance.
                override fun get(): Any? = Braze.getInstance(application)
            },
            BrazeConfig.Builder().setApiKey(themeSettings.themeId).build(),
            application,
            SettingsWrapper(analytics),
            BrazeAliasStatusHolder(aliasStatus),
            BrazeAliasStatusWrapper(aliasStatus),
            BrazeAliasStatusReader(aliasStatus),
        )
    }

    val eventLogger: BrazeEventLogger by lazy { BrazeEventLogger(initializer) }
}
