/*
 * Builds one of twenty-seven recipes from two injected providers, with factoryId choosing the
 * recipe each time get() is called. Every branch reads firstProvider and then secondProvider,
 * casts each value to the type that recipe expects and returns a newly constructed object, so
 * nothing is cached and repeated calls give fresh instances. The recipes include
 * SharedPreferences-backed stores, price formatters, a Braze push configuration and Adyen payment
 * method configurations. For the Adyen configurations, the environment and client key are checked
 * against the Adyen key patterns before anything is built. The id is fixed at construction, so one
 * instance keeps producing the same recipe.
 */
package app.di

import tracking.ProductTrackingDependencies as AnalyticsDependencies
import ancillary.AncillaryImpressionTracker
import android.content.Context
import androidx.core.content.ContextCompat
import android.content.SharedPreferences
import app.buildconfig.BuildConfigStore
import com.adyen.checkout.action.core.GenericActionConfiguration
import com.adyen.checkout.onlinebankingpl.OnlineBankingPLConfiguration
import com.adyen.checkout.ideal.IdealConfiguration
import com.adyen.checkout.mbway.MBWayConfiguration
import app.checkout2.PaymentDependencies
import com.adyen.checkout.core.exception.CheckoutException
import com.braze.configuration.BrazeConfig
import dagger.internal.Preconditions
import app.consent.flow2.ConsentRunner
import app.consent.ConsentHolder
import app.di7.CurrencyStoreHolder
import app.checkout4.CurrencyMapper
import de.braberio.storage.entity.LocalSmsNotificationsData
import de.braberio.storage.entity.configuration.LocalSoftUpdateDismissed
import de.braberio.storage.entity.caldalio.LocalCity
import de.braberio.storage.entity.passenger.LocalPassengerTrip
import app.eligibility.GreatBritainRouteCheck
import app.prefs3.PreferenceStore
import app.ui.DecimalFormatter
import app.wiring.FormDependencies
import app.checkout5.CheckoutMapper
import app.di4.HeaderInterceptor
import app.di4.InstallationIdProvider
import app.di4.ViewModelHolder
import app.prefs3.PreferenceStore as PassengerTripStore
import app.prefs3.PreferenceStore as SmsNotificationStore
import app.payment2.PaymentCreditCardRepository
import app.payment2.PaymentMethodMapper
import app.payment2.PaypalRepository
import paymentselection.CompositionLocalHolder as PaymentDataRepository
import app.booking.store.PaymentMethodSaver
import notifications.PermissionDatePreference
import notifications.PermissionSessionPreference
import app.routes.pair.ConnectionPair
import price.PriceFormatter
import price.HtmlPriceFormatter
import price.SmallCentsPriceFormatter as PriceFormatter3
import app.product.ProductTypeMappingStore
import app.product.ProductTypeResolver
import search2.ProductLabelFormatter
import app.progress2.ProgressHolder
import app.booking2.FeatureFlags
import app.booking2.ProviderHolder
import app.reservation2.ReservationTracker
import app.rti.RouteKey
import app.availability.RtiNotificationSource
import search.prefs.SearchPreferences
import serialization.MoshiProvider
import serialization.Serializer
import app.prefs.CurrencyPreference
import app.push.braze.ThemeSettings
import app.time.Clock2

/**
 * The result type is decided only by factoryId, so callers receive Any? and must cast it to the
 * type their id builds; a caller that expects a different type fails at its own cast, not here.
 */
class ServiceFactory2(
    val firstProvider: di.provider.Provider2,
    val secondProvider: di.provider.Provider2,
    val factoryId: Int,
) : di.provider.Factory<Any?> {

    /**
     * Accepts an owner value and drops it, passing only the two providers and the id on to the
     * primary constructor, so no later call can reach that owner through this object.
     */
    constructor(
        owner: Any?,
        firstProvider: di.provider.Provider2,
        secondProvider: di.provider.Provider2,
        factoryId: Int,
    ) : this(firstProvider, secondProvider, factoryId)

    /**
     * Dispatches on factoryId at every call. Ids 0 to 25 have their own branches, and every other
     * value, negatives included, reaches the QR code branch at the end. A provider value of the
     * wrong type fails with ClassCastException at the cast, before any object is constructed.
     */
    override fun get(): Any? {
        return when (factoryId) {
            0 -> {
                // Id 0 pairs the currency store with SearchPreferences, the type that id 9 builds.
                val currencyStore = firstProvider.get() as CurrencyStoreHolder
                val searchPreferences = secondProvider.get() as SearchPreferences
                CurrencyRegionResolver(currencyStore, searchPreferences)
            }
            1 -> {
                // The Adyen ids read the environment first and the client key second. A mismatch
                // surfaces here, at injection time. For example, TEST with a key that only matches
                // the live pattern throws CheckoutException before any configuration exists.
                val environment = firstProvider.get() as com.adyen.checkout.core.Environment
                val clientKey = secondProvider.get() as String
                // The client key has to match the key format of the selected environment.
                if (
                    if (environment == com.adyen.checkout.core.Environment.TEST) {
                        // The TEST environment is matched against the test pattern, while the five
                        // live environments share the live pattern.
                        !com.adyen.checkout.core.internal.util.ClientKeyPatterns.testPattern.matcher(clientKey).matches()
                    } else if (
                        environment == com.adyen.checkout.core.Environment.AUSTRALIA || environment == com.adyen.checkout.core.Environment.APSE || environment == com.adyen.checkout.core.Environment.EUROPE ||
                        environment == com.adyen.checkout.core.Environment.INDIA || environment == com.adyen.checkout.core.Environment.UNITED_STATES
                    ) {
                        !com.adyen.checkout.core.internal.util.ClientKeyPatterns.livePattern.matcher(clientKey).matches()
                    } else {
                        // Any environment outside TEST and the five live ones named above makes
                        // the condition true, so such an environment is rejected whatever the key
                        // is.
                        true
                    }
                ) {
                    // The exception carries no cause, and its message does not say which
                    // environment or pattern failed to match.
                    throw CheckoutException("Client key is not valid.", null)
                }
                // isValid starts false and is only set inside the two known-environment branches,
                // so an unlisted environment stays invalid and throws below.
                var isValid = false
                if (environment == com.adyen.checkout.core.Environment.TEST) {
                    isValid = com.adyen.checkout.core.internal.util.ClientKeyPatterns.testPattern.matcher(clientKey).matches()
                } else if (
                    environment == com.adyen.checkout.core.Environment.AUSTRALIA || environment == com.adyen.checkout.core.Environment.APSE || environment == com.adyen.checkout.core.Environment.EUROPE ||
                    environment == com.adyen.checkout.core.Environment.INDIA || environment == com.adyen.checkout.core.Environment.UNITED_STATES
                ) {
                    isValid = com.adyen.checkout.core.internal.util.ClientKeyPatterns.livePattern.matcher(clientKey).matches()
                }
                if (!isValid) {
                    throw CheckoutException("Client key is not valid.", null)
                }
                // The same environment and key are passed both directly and inside the action configuration, so the
                // two copies always agree. The HashMap is new on every call, so built instances
                // never share a map.
                OnlineBankingPLConfiguration(
                    null,
                    environment,
                    clientKey,
                    null,
                    null,
                    null,
                    null,
                    null,
                    GenericActionConfiguration(
                        null,
                        environment,
                        clientKey,
                        null,
                        null,
                        HashMap(),
                    ),
                )
            }
            2 -> {
                val context = firstProvider.get() as Context
                val themeSettings = secondProvider.get() as ThemeSettings
                // The Braze configuration is filled from ThemeSettings: themeId becomes the API
                // key, and the theme's icon supplies both the small notification icon and the
                // accent color.
                val builder = BrazeConfig.Builder()
                builder.setApiKey(themeSettings.themeId)
                // The endpoint is a fixed host and does not follow the theme, unlike the key and
                // the icon.
                builder.setCustomEndpoint("sdk.fra-02.braze.eu")
                // Braze is told not to register for Firebase Cloud Messaging itself, while deep
                // links in its pushes are opened by the Braze SDK automatically.
                builder.setIsFirebaseCloudMessagingRegistrationEnabled(false)
                builder.setHandlePushDeepLinksAutomatically(true)
                val icon = themeSettings.icon
                // Braze takes the small icon by resource entry name rather than by int id, so the
                // id is turned into its name. An id missing from the resources makes
                // getResourceEntryName throw Resources.NotFoundException.
                val smallIconName = context.getResources().getResourceEntryName(
                    icon.iconRes,
                )
                builder.setSmallNotificationIcon(smallIconName)
                // ContextCompat.getColor resolves the color resource through this context, so the
                // accent follows the context's configuration.
                builder.setDefaultNotificationAccentColor(
                    ContextCompat.getColor(context, icon.colorRes),
                )
                val config = builder.build()
                // The built config goes through Dagger's provides check (never null) before it is
                // returned, so that call sees the exact instance the caller receives.
                Preconditions.checkNotNullFromProvides(config)
                config
            }
            3 -> {
                // Ids 3 and 8 read the same provider types in the same order and differ only in
                // the class they build.
                val consentRunner = firstProvider.get() as ConsentRunner
                val currencyStore = secondProvider.get() as CurrencyStoreHolder
                // CheckoutMapper(8) is created per call, so this object and AncillaryImpressionTracker
                // from id 8 never share a mapper.
                AnalyticsDependencies(
                    consentRunner,
                    currencyStore,
                    CheckoutMapper(8),
                )
            }
            4 -> {
                val paymentCreditCardRepository = firstProvider.get() as PaymentCreditCardRepository
                val paypalRepository = secondProvider.get() as PaypalRepository
                // PaymentDataRepository is an import alias for
                // paymentselection.CompositionLocalHolder, so the object returned here has that
                // type.
                PaymentDataRepository(
                    paymentCreditCardRepository,
                    paypalRepository,
                )
            }
            5 -> {
                val routeKey = firstProvider.get() as RouteKey
                // The Clock2 comes from the second provider, so the time seen by
                // RtiNotificationSource is whatever that provider supplies.
                val clock = secondProvider.get() as Clock2
                RtiNotificationSource(routeKey, clock)
            }
            6 -> {
                val consentRunner = firstProvider.get() as ConsentRunner
                val jsonSerializer = secondProvider.get() as Serializer
                // Id 6 takes the same ConsentRunner as ids 3, 8 and 22, paired here with the JSON
                // serializer.
                PaymentDependencies(consentRunner, jsonSerializer)
            }
            7 -> {
                val sharedPrefs = firstProvider.get() as SharedPreferences
                val serializer = secondProvider.get() as Serializer
                // This store gets the key dismissed_soft_update_preference and
                // LocalSoftUpdateDismissed as its value class. Ids 10, 15 and 16 use the same
                // key-and-class argument pattern with PreferenceStore.
                CurrencyPreference(
                    sharedPrefs,
                    "dismissed_soft_update_preference",
                    serializer,
                    LocalSoftUpdateDismissed::class.java,
                )
            }
            8 -> {
                val consentRunner = firstProvider.get() as ConsentRunner
                val currencyStore = secondProvider.get() as CurrencyStoreHolder
                // The mapper is constructed inline with the argument 8, the same as in id 3.
                AncillaryImpressionTracker(consentRunner, currencyStore, CheckoutMapper(8))
            }
            9 -> {
                val sharedPrefs = firstProvider.get() as SharedPreferences
                val serializer = secondProvider.get() as Serializer
                // The object built here is the type that ids 0 and 20 cast one of their provider
                // values to.
                SearchPreferences(sharedPrefs, serializer)
            }
            10 -> {
                val sharedPrefs = firstProvider.get() as SharedPreferences
                val serializer2 = secondProvider.get() as Serializer
                // Ids 10, 15 and 16 all build app.prefs3.PreferenceStore, imported under three
                // names. Only the key and value class tell them apart; here they are
                // exploration_origin_city_with_uuid and LocalCity.
                PreferenceStore(
                    sharedPrefs,
                    "exploration_origin_city_with_uuid",
                    serializer2,
                    LocalCity::class.java,
                )
            }
            11 -> {
                val formatter = firstProvider.get() as DecimalFormatter
                val currencyMapper = secondProvider.get() as CurrencyMapper
                // Ids 11, 12 and 13 read the same DecimalFormatter and CurrencyMapper pair and
                // differ only in the formatter class they build.
                PriceFormatter(formatter, currencyMapper)
            }
            12 -> {
                val formatter = firstProvider.get() as DecimalFormatter
                val currencyMapper = secondProvider.get() as CurrencyMapper
                // Ids 12 and 13 do not follow the name order: 12 builds PriceFormatter3 and 13
                // builds HtmlPriceFormatter.
                PriceFormatter3(formatter, currencyMapper)
            }
            13 -> {
                val formatter = firstProvider.get() as DecimalFormatter
                val currencyMapper = secondProvider.get() as CurrencyMapper
                HtmlPriceFormatter(formatter, currencyMapper)
            }
            14 -> {
                val sharedPrefs = firstProvider.get() as SharedPreferences
                val moshiProvider = secondProvider.get() as MoshiProvider
                // Unlike the other SharedPreferences recipes, this one takes a MoshiProvider
                // instead of a Serializer, with no key or value class.
                ProductTypeMappingStore(sharedPrefs, moshiProvider)
            }
            15 -> {
                val sharedPrefs = firstProvider.get() as SharedPreferences
                val jsonSerializer = secondProvider.get() as Serializer
                // PassengerTripStore is the same PreferenceStore type, here with the key
                // trip_passengers and LocalPassengerTrip values.
                PassengerTripStore(sharedPrefs, "trip_passengers", jsonSerializer, LocalPassengerTrip::class.java)
            }
            16 -> {
                val sharedPrefs = firstProvider.get() as SharedPreferences
                val serializer = secondProvider.get() as Serializer
                // SmsNotificationStore is again PreferenceStore, with the key
                // sms_notifications_data and LocalSmsNotificationsData values.
                SmsNotificationStore(sharedPrefs, "sms_notifications_data", serializer, LocalSmsNotificationsData::class.java)
            }
            17 -> {
                val buildQualifier = firstProvider.get() as BuildConfigStore
                val shopHostResolver = secondProvider.get() as ViewModelHolder
                // The providers are cast to BuildConfigStore and ViewModelHolder. The local names
                // do not match those types, so go by the casts when changing this.
                ProgressHolder(buildQualifier, shopHostResolver)
            }
            18 -> {
                val paymentMethodMapper = firstProvider.get() as PaymentMethodMapper
                val featureFlags = secondProvider.get() as ProviderHolder
                // The second provider is cast to ProviderHolder even though its local name
                // suggests feature flags; id 22 is the branch that casts to FeatureFlags.
                PaymentMethodSaver(paymentMethodMapper, featureFlags)
            }
            19 -> {
                val headerInterceptor = firstProvider.get() as HeaderInterceptor
                val installationIdProvider = secondProvider.get() as InstallationIdProvider
                FormDependencies(headerInterceptor, installationIdProvider)
            }
            20 -> {
                val searchPreferences = firstProvider.get() as SearchPreferences
                val consentHolder = secondProvider.get() as ConsentHolder
                // Takes SearchPreferences, the type id 9 builds, together with the consent holder.
                GreatBritainRouteCheck(searchPreferences, consentHolder)
            }
            21 -> {
                val permissionDatePreference = firstProvider.get() as PermissionDatePreference
                val permissionSessionPreference = secondProvider.get() as PermissionSessionPreference
                ConnectionPair(
                    permissionDatePreference,
                    permissionSessionPreference,
                )
            }
            22 -> {
                val consentRunner = firstProvider.get() as ConsentRunner
                val featureFlags = secondProvider.get() as FeatureFlags
                // Id 22 combines the shared ConsentRunner with FeatureFlags.
                ReservationTracker(consentRunner, featureFlags)
            }
            23 -> {
                // Same client key rules as id 1; only the built result differs, the iDEAL
                // configuration instead of online banking PL's.
                val environment2 = firstProvider.get() as com.adyen.checkout.core.Environment
                val clientKey2 = secondProvider.get() as String
                // The client key has to match the key format of the selected environment.
                if (
                    if (environment2 == com.adyen.checkout.core.Environment.TEST) {
                        !com.adyen.checkout.core.internal.util.ClientKeyPatterns.testPattern.matcher(clientKey2).matches()
                    } else if (
                        environment2 == com.adyen.checkout.core.Environment.AUSTRALIA || environment2 == com.adyen.checkout.core.Environment.APSE || environment2 == com.adyen.checkout.core.Environment.EUROPE ||
                        environment2 == com.adyen.checkout.core.Environment.INDIA || environment2 == com.adyen.checkout.core.Environment.UNITED_STATES
                    ) {
                        !com.adyen.checkout.core.internal.util.ClientKeyPatterns.livePattern.matcher(clientKey2).matches()
                    } else {
                        true
                    }
                ) {
                    throw CheckoutException("Client key is not valid.", null)
                }
                var isValid = false
                // As in id 1, only TEST and the five live environments can set isValid to true.
                if (environment2 == com.adyen.checkout.core.Environment.TEST) {
                    isValid = com.adyen.checkout.core.internal.util.ClientKeyPatterns.testPattern.matcher(clientKey2).matches()
                } else if (
                    environment2 == com.adyen.checkout.core.Environment.AUSTRALIA || environment2 == com.adyen.checkout.core.Environment.APSE || environment2 == com.adyen.checkout.core.Environment.EUROPE ||
                    environment2 == com.adyen.checkout.core.Environment.INDIA || environment2 == com.adyen.checkout.core.Environment.UNITED_STATES
                ) {
                    isValid = com.adyen.checkout.core.internal.util.ClientKeyPatterns.livePattern.matcher(clientKey2).matches()
                }
                if (!isValid) {
                    throw CheckoutException("Client key is not valid.", null)
                }
                // The argument layout matches id 1's: a null, the environment, the key, then five
                // nulls before the action configuration.
                IdealConfiguration(
                    null,
                    environment2,
                    clientKey2,
                    null,
                    null,
                    null,
                    null,
                    null,
                    GenericActionConfiguration(
                        null,
                        environment2,
                        clientKey2,
                        null,
                        null,
                        HashMap(),
                    ),
                )
            }
            24 -> {
                val context2 = firstProvider.get() as Context
                val productTypeResolver = secondProvider.get() as ProductTypeResolver
                // The context comes from the first provider and the product type resolver from the
                // second.
                ProductLabelFormatter(context2, productTypeResolver)
            }
            25 -> {
                // Same client key rules as id 1; MB WAY's configuration takes one null fewer before
                // the action configuration than online banking PL's and iDEAL's.
                val environment3 = firstProvider.get() as com.adyen.checkout.core.Environment
                val clientKey3 = secondProvider.get() as String
                // The client key has to match the key format of the selected environment.
                if (
                    if (environment3 == com.adyen.checkout.core.Environment.TEST) {
                        !com.adyen.checkout.core.internal.util.ClientKeyPatterns.testPattern.matcher(clientKey3).matches()
                    } else if (
                        environment3 == com.adyen.checkout.core.Environment.AUSTRALIA || environment3 == com.adyen.checkout.core.Environment.APSE || environment3 == com.adyen.checkout.core.Environment.EUROPE ||
                        environment3 == com.adyen.checkout.core.Environment.INDIA || environment3 == com.adyen.checkout.core.Environment.UNITED_STATES
                    ) {
                        !com.adyen.checkout.core.internal.util.ClientKeyPatterns.livePattern.matcher(clientKey3).matches()
                    } else {
                        true
                    }
                ) {
                    throw CheckoutException("Client key is not valid.", null)
                }
                var isValid = false
                // Same environment split as ids 1 and 23, so a valid key for one of them is valid
                // here for the same environment.
                if (environment3 == com.adyen.checkout.core.Environment.TEST) {
                    isValid = com.adyen.checkout.core.internal.util.ClientKeyPatterns.testPattern.matcher(clientKey3).matches()
                } else if (
                    environment3 == com.adyen.checkout.core.Environment.AUSTRALIA || environment3 == com.adyen.checkout.core.Environment.APSE || environment3 == com.adyen.checkout.core.Environment.EUROPE ||
                    environment3 == com.adyen.checkout.core.Environment.INDIA || environment3 == com.adyen.checkout.core.Environment.UNITED_STATES
                ) {
                    isValid = com.adyen.checkout.core.internal.util.ClientKeyPatterns.livePattern.matcher(clientKey3).matches()
                }
                if (!isValid) {
                    throw CheckoutException("Client key is not valid.", null)
                }
                // Three nulls follow the key here, against five for online banking PL in id 1 and
                // iDEAL in id 23, before the action configuration.
                MBWayConfiguration(
                    null,
                    environment3,
                    clientKey3,
                    null,
                    null,
                    null,
                    GenericActionConfiguration(
                        null,
                        environment3,
                        clientKey3,
                        null,
                        null,
                        HashMap(),
                    ),
                )
            }
            else -> {
                // This branch runs only the isValid check, without the leading condition the other
                // key-checked ids use. Because isValid starts false, any environment outside the
                // six named ones still throws.
                val environment4 = firstProvider.get() as com.adyen.checkout.core.Environment
                val clientKey4 = secondProvider.get() as String
                var isValid = false
                if (environment4 == com.adyen.checkout.core.Environment.TEST) {
                    isValid = com.adyen.checkout.core.internal.util.ClientKeyPatterns.testPattern.matcher(clientKey4).matches()
                } else if (
                    environment4 == com.adyen.checkout.core.Environment.AUSTRALIA || environment4 == com.adyen.checkout.core.Environment.APSE || environment4 == com.adyen.checkout.core.Environment.EUROPE ||
                    environment4 == com.adyen.checkout.core.Environment.INDIA || environment4 == com.adyen.checkout.core.Environment.UNITED_STATES
                ) {
                    // The five live environments are checked against one shared live pattern, so a
                    // key valid for EUROPE is also accepted for INDIA.
                    isValid = com.adyen.checkout.core.internal.util.ClientKeyPatterns.livePattern.matcher(clientKey4).matches()
                }
                if (!isValid) {
                    throw CheckoutException("Client key is not valid.", null)
                }
                // Unlike the other key-checked ids, no action configuration is built here: the result
                // is itself an action's configuration, the QR code action's (as ScreenProviderFactory
                // builds it from the same environment and key).
                com.adyen.checkout.qrcode.QRCodeConfiguration(null, environment4, clientKey4, null, null)
            }
        }
    }
}
