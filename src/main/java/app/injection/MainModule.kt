package app.injection

import android.app.Application
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.preference.PreferenceManager
import app.checkout4.CurrencyMapper
import app.checkout4.OperatorBinding
import app.checkout4.SoftUpdateSettings
import app.config.BrowserSupportConfig
import app.config4.AppFlavorResolver
import app.config4.BuildConfigCleaner
import app.config4.UserLocationHolder
import app.context.ContextHolder
import app.context.CountryCodeResolver
import app.customtabs.CustomTabsIntentBuilder
import app.customtabs.CustomTabsLauncher
import app.di.LocaleSettings
import app.di.ShopHostResolver
import app.di.StagingHostSettings
import app.di.WebBookingUrlBuilder
import app.di7.CurrencyStoreHolder
import app.di7.IndianCurrencyCheck
import app.di7.SoftUpdateDismissalHolder
import app.di7.SoftUpdateDismissalManager
import app.dispatch9.Dispatcher
import app.payment3.ExpirationDateFormatter
import app.preferences4.StringPreference
import app.prefs.CurrencyPreference
import app.routes.pair.ConnectionPair
import app.text.LocaleProvider2
import app.time.Clock2
import app.ui.UpdateController
import app.vault.CardVault
import app.wiring.FormDependencies
import di.provider.Provider2
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import de.braberio.storage.entity.configuration.LocalSoftUpdateDismissed
import kotlinx.coroutines.Dispatchers
import notifications.BooleanPreference
import notifications.MarketingPreference
import notifications.PermissionDatePreference
import notifications.PermissionSessionPreference
import notifications.TripInfoPreference
import shortcuts.ShortcutUtils
import storage.preferences.PreferenceFactory
import theme.StringResolver

/**
 * The main screen's part of the object graph: what MainActivity is injected with besides the
 * consent and the app-wide services (shortcuts, the in-app update, the push notification
 * preferences and the notification permission prompt's state, the custom tabs and browsers).
 */
class MainModule(private val application: Application, private val injector: AppInjector) {

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(application) }

    /** The push notification and permission-prompt preferences, by [PreferenceFactory]'s index. */
    private fun preference(index: Int): Any = PreferenceFactory(ExpirationDateFormatter(0), object : Provider2 { override fun get() = preferences }, index).get()

    val shortcutUtils: ShortcutUtils by lazy {
        val manager = if (Build.VERSION.SDK_INT >= 25) application.getSystemService(ShortcutManager::class.java) else null
        ShortcutUtils(manager, Dispatcher(6, application))
    }

    val clock: Clock2 get() = injector.rti.clock

    /** When the soft update was last dismissed and how often. */
    val softUpdateStore: OperatorBinding by lazy {
        OperatorBinding(
            SoftUpdateSettings(
                CurrencyPreference(
                    preferences, "dismissed_soft_update_preference", injector.network.serializer,
                    LocalSoftUpdateDismissed::class.java,
                )
            ),
            clock,
        )
    }

    val updateController: UpdateController by lazy {
        UpdateController(
            AppUpdateManagerFactory.create(application), injector.analytics,
            SoftUpdateDismissalHolder(softUpdateStore), SoftUpdateDismissalManager(softUpdateStore),
        )
    }

    val permissionSessionPreference get() = preference(0) as PermissionSessionPreference
    val functionalPushPreference get() = preference(1) as BooleanPreference
    val marketingPreference get() = preference(2) as MarketingPreference
    val tripInfoPreference get() = preference(4) as TripInfoPreference
    val permissionDatePreference get() = preference(6) as PermissionDatePreference

    /** When the notification permission was last asked for, and whether in this session. */
    val notificationPermissionAsked: ConnectionPair by lazy {
        ConnectionPair(permissionDatePreference, permissionSessionPreference)
    }

    val cardVault: CardVault by lazy { CardVault(clock, notificationPermissionAsked) }

    /** The headers that the web booking's pages are opened with (language, installation id, user agent). */
    val webBookingHeaders: FormDependencies by lazy {
        FormDependencies(injector.network.headerInterceptor, injector.network.installationIdProvider)
    }

    val customTabsLauncher: CustomTabsLauncher by lazy {
        CustomTabsLauncher(CustomTabsIntentBuilder(webBookingHeaders))
    }

    /** The browsers that web bookings may open in, as the remote settings name them. */
    val browserSupportConfig: BrowserSupportConfig by lazy {
        BrowserSupportConfig(injector.remoteConfig, injector.network.serializer, injector.orders.appCoroutineScope, Dispatchers.IO)
    }

    /** The currency the user picked, or the one suggested for them. */
    val userCurrency: CurrencyStoreHolder by lazy { CurrencyStoreHolder(CurrencyMapper(injector.configuration.currencies)) }

    /** The web shop's URLs that bookings open in, with the user's currency and language. */
    val webBookingUrlBuilder: WebBookingUrlBuilder by lazy {
        val flavor = AppFlavorResolver(injector.buildConfig)
        WebBookingUrlBuilder(
            injector.consent.snowplowTracker,
            ShopHostResolver(
                BuildConfigCleaner(injector.buildConfig), flavor,
                StagingHostSettings(flavor, StringPreference(preferences, "debug_web_booking_hosts_preference")),
            ),
            userCurrency,
            LocaleSettings(
                LocaleProvider2(StringResolver(application)),
                IndianCurrencyCheck(userCurrency, UserLocationHolder(CountryCodeResolver(ContextHolder(application)))),
            ),
        )
    }
}
