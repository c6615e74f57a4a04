/*
 * Builds one object per get() call, chosen by the index fixed at construction: the branch pulls a
 * single dependency from the wrapped DependencyProvider, casts it to the type that branch expects
 * and passes it to a new wrapper, such as a preference bound to a SharedPreferences key, a Braze
 * or Talsano helper, a repository or a stripped-down OkHttpClient. Nothing is cached, so repeated
 * calls return fresh objects. The extra constructor drops its first argument and delegates to the
 * primary one.
 */
package app.storage

import inject.DependencyProvider
import okhttp3.OkHttpClient
import android.app.Application
import android.content.SharedPreferences
import di.provider.Provider2
import app.di4.ConnectivityProvider
import app.di4.WrongResponseMessageProvider
import app.batch.RideCancellationChecker
import app.cart2.CartResultMapper
import app.orders.sync.PreferenceStore as DepartureNotificationPreference
import app.geofencing.GeofencingDebugPreference
import app.geofencing.GeofencingNotificationPreference
import app.geofencing.LocationAccessRequestPreference
import app.order.notifications.ShouldShowRtiUi
import app.payment2.PaymentCallbacks
import app.payment2.PaymentMethodMapper
import app.talsano.TalsanoInitializer
import app.telneno.SurveyEventTracker
import app.telneno.GuardHolder
import app.telneno.SurveyStateReset
import app.connections.search.RideDetailsRepository
import app.availability.RidePolylineRepository
import app.availability.RtiStatusRepository
import app.availability.RtiClockProvider
import app.consent.ConsentHolder
import app.settings.ConfigValue
import app.push.braze.BrazeInitializer
import app.push.braze.ThemeSettings
import braze.BrazeConfigurationHolder
import braze.BrazeConsentReader
import braze.BrazeGuardHolder
import braze.BrazeGuardReader
import braze.BrazeSdkShutdown
import braze.BrazeUserDeviceIdHolder
import braze.BrazeUserDeviceIdWrapper
import cart.CartProvider
import payment3.PaymentMethodSelector2
import snowplow.SnowplowConsentReader
import com.squareup.moshi.Moshi as JsonConverter
import serialization.Serializer as JsonParser
import app.preferences.PaymentIdPreference
import app.time.Clock2

// Builds the dependency selected by index from the wrapped provider.
class ServiceFactory(private val provider: DependencyProvider, private val index: Int) : Provider2 {

    /**
     * The provider is queried exactly once per call, and if its result is not the type the branch
     * casts to, the cast throws ClassCastException.
     */
    override fun get(): Any? {
        // Indexes 0 to 28 have their own branches, and every other value, including negatives,
        // reaches else and builds a SurveyStateReset.
        return when (index) {
            0 -> {
                // Branches 0, 1, 6 to 9 and 24 all take SharedPreferences and differ in the key
                // and, except branch 0, the number passed after it.
                val sp = provider.get() as SharedPreferences
                StringPreference(sp, "braze_device_id")
            }
            1 -> {
                val sp = provider.get() as SharedPreferences
                IntSettingPreference(sp, "braze_snowplow_alias_status", 0)
            }
            2 -> {
                // Branches 2, 20 and 21 each wrap the same kind of dependency, a
                // RideDetailsRepository, in a different class.
                val repo = provider.get() as RideDetailsRepository
                RideCancellationChecker(repo)
            }
            3 -> {
                val context = provider.get() as Application
                ConnectivityProvider(context)
            }
            4 -> {
                // JsonConverter and JsonParser are import aliases for Moshi and
                // serialization.Serializer, so this wraps the provided Moshi instance.
                val moshi = provider.get() as JsonConverter
                JsonParser(moshi)
            }
            5 -> {
                // Derived client with both interceptor lists cleared and no cache.
                val client = provider.get() as OkHttpClient
                // newBuilder copies the client's settings into a separate builder that shares its
                // connection pool and dispatcher, so clearing the lists here leaves the provided
                // client's interceptors and cache in place.
                val builder = client.newBuilder()
                builder.interceptors().clear()
                builder.networkInterceptors().clear()
                builder.cache(null)
                builder.build()
            }
            6 -> {
                val sp = provider.get() as SharedPreferences
                // DepartureNotificationPreference is the import alias for
                // app.orders.sync.PreferenceStore, and branches 6, 8 and 9 pass 2 after the key
                // while branch 7 passes 0.
                DepartureNotificationPreference(sp, "departure_notification", 2)
            }
            7 -> {
                val sp = provider.get() as SharedPreferences
                GeofencingDebugPreference(sp, "geofencing_debug_settings", 0)
            }
            8 -> {
                val sp = provider.get() as SharedPreferences
                GeofencingNotificationPreference(sp, "geofencing_notification", 2)
            }
            9 -> {
                val sp = provider.get() as SharedPreferences
                LocationAccessRequestPreference(sp, "location_access_request", 2)
            }
            10 -> {
                // This cast names the IntSettingPreference in app.preferences explicitly, while
                // branch 1 builds the IntSettingPreference that resolves within this package.
                val pref = provider.get() as app.preferences.IntSettingPreference
                SnowplowConsentReader(pref)
            }
            11 -> {
                // Branches 11, 14 and 15 all take a BrazeInitializer and give back a different
                // Braze helper around it.
                val manager = provider.get() as BrazeInitializer
                BrazeGuardHolder(manager)
            }
            12 -> {
                // Branches 12 and 17 take a StringPreference, the same type branch 0 builds for
                // the braze_device_id key.
                val pref = provider.get() as StringPreference
                BrazeUserDeviceIdHolder(pref)
            }
            13 -> {
                val pref = provider.get() as ThemeSettings
                BrazeConfigurationHolder(pref)
            }
            14 -> {
                val manager = provider.get() as BrazeInitializer
                BrazeGuardReader(manager)
            }
            15 -> {
                val brazeManager = provider.get() as BrazeInitializer
                BrazeSdkShutdown(brazeManager)
            }
            16 -> {
                val pref = provider.get() as IntPreference
                BrazeConsentReader(pref)
            }
            17 -> {
                val pref = provider.get() as StringPreference
                BrazeUserDeviceIdWrapper(pref)
            }
            18 -> {
                val mapper = provider.get() as PaymentMethodMapper
                PaymentMethodSelector2(mapper)
            }
            19 -> {
                val context = provider.get() as PaymentIdPreference
                PaymentCallbacks(context)
            }
            20 -> {
                val repo = provider.get() as RideDetailsRepository
                RidePolylineRepository(repo)
            }
            21 -> {
                val repo = provider.get() as RideDetailsRepository
                RtiStatusRepository(repo)
            }
            22 -> {
                // Branches 22 and 26 both take a Clock2, wrapped in RtiClockProvider here and in
                // ShouldShowRtiUi in branch 26.
                val clock = provider.get() as Clock2
                RtiClockProvider(clock)
            }
            23 -> {
                val consentHolder = provider.get() as ConsentHolder
                CartProvider(consentHolder)
            }
            24 -> {
                val pref = provider.get() as SharedPreferences
                ConfigValue(pref, "talsano_enabled", 0)
            }
            25 -> {
                val repo = provider.get() as WrongResponseMessageProvider
                CartResultMapper(repo)
            }
            26 -> {
                val context = provider.get() as Clock2
                ShouldShowRtiUi(context)
            }
            27 -> {
                val consentHolder = provider.get() as TalsanoInitializer
                SurveyEventTracker(consentHolder)
            }
            28 -> {
                val holder = provider.get() as TalsanoInitializer
                GuardHolder(holder)
            }
            else -> {
                // Reached by any index outside 0 to 28, and like branches 27 and 28 it takes a
                // TalsanoInitializer.
                val manager = provider.get() as TalsanoInitializer
                SurveyStateReset(manager)
            }
        }
    }

    // The first argument is not used.
    constructor(module: Any?, provider: DependencyProvider, index: Int) : this(provider, index)
}
