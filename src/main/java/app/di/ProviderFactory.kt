/*
 * Maps a fixed integer index to one object built from a single upstream provider. get() calls
 * dependency.get(), casts the result to the type that index expects, and either constructs a
 * wrapper from it or, for index 11, reads a property from it. The index is set at construction, so
 * one instance always serves one slot. Nothing is stored between calls, so every get() repeats the
 * upstream call. ServiceFactory3 reads several of these slots and casts their results.
 */
package app.di

import okhttp3.Cache
import analytics.events.SnowplowTracker
import analytics.events.TrackerInitializer
import android.content.res.Resources
import app.connections.search.RideDetailsRepository
import app.batch.RideStoreHolder
import app.config.BrowserSupportConfig
import app.di2.GarsatiaConsentPreference
import app.di4.ConsentDependencies
import app.di4.HeaderInterceptor
import app.di4.SdkConfigHolder
import app.di4.UserDisplayLanguageProvider
import app.di4.WrongResponseMessageProvider
import app.logging.Logger
import app.orders.sync.CarrierDaos
import app.orders.sync.CarrierRepository
import app.orders.sync.OrderDao
import app.orders.sync.TripChecklistDaos
import app.orders.sync.TripChecklistRepository
import app.order.notifications.GetLocalOrder as TicketsApi
import app.preferences.IntSettingPreference
import app.push.braze.BrazeInitializer
import app.search.CitySearchHolder
import app.search.StationSearchHolder
import app.text.LocaleProvider2
import app.text.SurfaceSpanFormatter
import app.tripdetails.QrCodeRenderer
import app.customtabs.CustomTabsIntentBuilder
import app.wiring.AppModule
import app.wiring.FormDependencies
import app.storage.IntPreference
import app.storage.StringPreference
import app.storage.IntSettingPreference as StorageIntSettingPreference
import braze.BrazeAliasStatusHolder
import braze.BrazeAliasStatusReader
import braze.BrazeAliasStatusWrapper
import braze.BrazeConsentHolder
import braze.BrazeEventLogger
import braze.BrazeUserDeviceIdReader
import browser.SupportedBrowsersHolder
import de.braberio.database.FlixDatabase
import payment.CreditCardEncryptor as PaymentPublicKey
import garsatia.GarsatiaConsentRequest
import snowplow.SnowplowConsentHolder
import theme.ThemeColorResolver
import tickets.RebookingLinkFetcher
import app.booking.ExternalBookingNavigator
import di.provider.Provider2
import di.provider.Provider3
import java.io.File
import places.CityStore
import places.StationStore
import qrcode.QrCodeGenerator
import ride.RideStoreHolder as RideGkStoreHolder

class ProviderFactory(val dependency: Provider3, val index: Int) : Provider2 {

    // Overload whose leading argument is ignored.
    constructor(unused: Any?, dependency: Provider3, index: Int) : this(dependency, index)

    override fun get(): Any? {
        // Indices 0 through 27 each have their own branch; any other value, including a negative
        // one, falls to the else branch.
        when (index) {
            0 -> {
                // Wrong wiring only shows up here, when get() runs. If dependency.get() returns
                // another type, the cast throws ClassCastException. A null result also throws,
                // because the target type is non-null. The same holds for every branch below.
                val externalBookingNavigator = dependency.get() as ExternalBookingNavigator
                return WebBookingNavigatorHolder(externalBookingNavigator)
            }
            // Index 0 takes the same input type, so only the index decides whether a
            // WebBookingNavigatorHolder or a SearchResultsNavigator comes out.
            1 -> {
                val externalBookingNavigator = dependency.get() as ExternalBookingNavigator
                return SearchResultsNavigator(externalBookingNavigator)
            }
            2 -> {
                val garsatiaConsentPreference = dependency.get() as GarsatiaConsentPreference
                return GarsatiaConsentRequest(garsatiaConsentPreference)
            }
            3 -> {
                val themeColorResolver = dependency.get() as ThemeColorResolver
                return SurfaceSpanFormatter(themeColorResolver)
            }
            4 -> {
                val stationStore = dependency.get() as StationStore
                return StationSearchHolder(stationStore)
            }
            5 -> {
                val cityStore = dependency.get() as CityStore
                return CitySearchHolder(cityStore)
            }
            6 -> {
                val formDependencies = dependency.get() as FormDependencies
                return CustomTabsIntentBuilder(formDependencies)
            }
            7 -> {
                val carrierDaos = dependency.get() as CarrierDaos
                return CarrierRepository(carrierDaos)
            }
            8 -> {
                val tripChecklistDaos = dependency.get() as TripChecklistDaos
                return TripChecklistRepository(tripChecklistDaos)
            }
            9 -> {
                val trackerInitializer = dependency.get() as TrackerInitializer
                return SnowplowTracker(trackerInitializer)
            }
            10 -> {
                val qrCodeGenerator = dependency.get() as QrCodeGenerator
                return QrCodeRenderer(qrCodeGenerator)
            }
            11 -> {
                val database = dependency.get() as FlixDatabase
                // Unlike the other branches, this one builds nothing. It returns the orderDao
                // property of the FlixDatabase it was given.
                return database.orderDao
            }
            12 -> {
                val ticketsApi = dependency.get() as TicketsApi
                return RebookingLinkFetcher(ticketsApi)
            }
            13 -> {
                val browserSupportConfig = dependency.get() as BrowserSupportConfig
                return SupportedBrowsersHolder(browserSupportConfig)
            }
            14 -> {
                val rideDetailsRepository = dependency.get() as RideDetailsRepository
                // Index 27 reads the same RideDetailsRepository type but returns
                // ride.RideStoreHolder; this branch returns app.batch.RideStoreHolder.
                return RideStoreHolder(rideDetailsRepository)
            }
            15 -> {
                val appModule = dependency.get() as AppModule
                return SdkConfigHolder(appModule)
            }
            16 -> {
                val resources = dependency.get() as Resources
                return WrongResponseMessageProvider(resources)
            }
            17 -> {
                val localeProvider = dependency.get() as LocaleProvider2
                return UserDisplayLanguageProvider(localeProvider)
            }
            18 -> {
                val consentDependencies = dependency.get() as ConsentDependencies
                return HeaderInterceptor(consentDependencies)
            }
            19 -> {
                val sdkConfigHolder = dependency.get() as SdkConfigHolder
                // The okhttp cache lives under the app cacheDir, which is read from the config
                // held by the SdkConfigHolder.
                val cacheDir = sdkConfigHolder.config.app.cacheDir
                // apply returns the same File after the existence check runs, so okHttpDir is the
                // subdirectory whether or not it had to be created.
                val okHttpDir = File(cacheDir, "okhttp").apply {
                    if (exists().not()) {
                        // mkdir runs only when nothing exists at that path. An existing entry is
                        // reused without being created again.
                        val mkdir = mkdir()
                        if (mkdir.not()) {
                            // get() is declared Any?, so this branch can hand back null when the
                            // directory cannot be made. In that case the caller receives no Cache
                            // at all.
                            Logger.error(RuntimeException("Failed to create okhttp cache subdirectory"))
                            return null
                        }
                    }
                }
                // The size limit is 20L * 1024 * 1024 = 20,971,520 bytes, which is 20 MiB. The L
                // suffix keeps the multiplication in Long.
                return Cache(okHttpDir, 20L * 1024 * 1024)
            }
            20 -> {
                // This is app.preferences.IntSettingPreference, a different type from the
                // StorageIntSettingPreference alias read by indices 23, 25 and 26.
                val intSettingPreference = dependency.get() as IntSettingPreference
                return SnowplowConsentHolder(intSettingPreference)
            }
            21 -> {
                val stringPreference = dependency.get() as StringPreference
                return BrazeUserDeviceIdReader(stringPreference)
            }
            22 -> {
                val intPreference = dependency.get() as IntPreference
                return BrazeConsentHolder(intPreference)
            }
            23 -> {
                val intSettingPreference = dependency.get() as StorageIntSettingPreference
                // Indices 23, 25 and 26 all read the same StorageIntSettingPreference type. They
                // differ only in which Braze class wraps it.
                return BrazeAliasStatusHolder(intSettingPreference)
            }
            24 -> {
                val brazeInitializer = dependency.get() as BrazeInitializer
                return BrazeEventLogger(brazeInitializer)
            }
            25 -> {
                val intSettingPreference = dependency.get() as StorageIntSettingPreference
                return BrazeAliasStatusReader(intSettingPreference)
            }
            26 -> {
                val intSettingPreference = dependency.get() as StorageIntSettingPreference
                return BrazeAliasStatusWrapper(intSettingPreference)
            }
            27 -> {
                val rideDetailsRepository = dependency.get() as RideDetailsRepository
                return RideGkStoreHolder(rideDetailsRepository)
            }
            else -> {
                // In the default branch the upstream provider must yield a String. Any other type
                // makes the cast throw.
                val publicKey = dependency.get() as String
                return PaymentPublicKey(publicKey)
            }
        }
    }
}
