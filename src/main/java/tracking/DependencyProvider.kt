/*
 * Builds one of four objects on each get() call, chosen by the constructor that was used: mode 0
 * gives a ScreenTrackingDependencies, 1 an AccountController, 2 a TripController and 3 a
 * PaymentInteractor. Every constructor fills the same nine provider fields, and get() reads them
 * back in its own branch, casting each provided value to the type that branch needs. The field
 * names carry no fixed meaning, since what a slot holds depends on the mode. A provider passed in
 * the wrong slot therefore fails only at the cast inside get(). Each call constructs a new
 * top-level object.
 */
package tracking

import account.AccountConfig
import account.AccountController
import app.checkout5.CheckoutMapper
import app.config4.CountryNameProvider
import app.consent.flow2.ConsentRunner
import app.di4.CardServiceFactory
import app.di7.CurrencyStoreHolder
import app.settings3.SettingsVariant
import card.CardSettings
import card.CardStore
import cardservice.CardService
import cardsettings.CardSettingsFactory
import cart.CartProvider
import checkout.PaymentInteractor
import component.ApplicationComponentImpl
import config.AppConfig
import countries.GetCountryNameFactory
import di.provider.Provider2
import di.provider.ValueProvider
import di.provider.Provider2 as DependencyProvider2
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import events.EventBuilder
import events.EventSender
import events.di.EventSenderFactory
import flags.FeatureFlags
import flags.di.FeatureFlagsFactory
import formatting.TripFormatter
import locale.LocaleStore
import methods.PaymentMethodResolver
import payment.CardStoreFactory
import providers.SessionStoreFactory
import providers.StopsRepositoryFactory
import providers.TripSharingFactory
import evvobex.GarsatiaTracker
import ride.RideRepository
import ride.di.RideRepositoryFactory
import search.prefs.LongNameLookup
import search.prefs.SearchPreferences
import search.prefs.ShortNameLookup
import session.SessionStore
import di.provider.Provider2 as SharedSwitchingProvider
import sharing.TripSharing
import stops.StopsRepository
import time.Clock
import trip.TripController
import tripinfo.GetTripInfo
import tripstatus.TripStatusRepository
import user.UserRepository
import user.UserSession

/**
 * Callers see only get() through Provider2 and must cast its result to the type of the mode they
 * built.
 */
internal class DependencyProvider : Provider2 {
    // Selects which object get() builds.
    private val codeConfig: Int
    /**
     * Provider2 is imported under the DependencyProvider2 alias as well, so all nine fields share
     * one type and any provider fits any slot at compile time.
     */
    private val sixthProvider: DependencyProvider2
    private val seventhProvider: DependencyProvider2
    private val firstProvider: DependencyProvider2
    /**
     * In mode 1 this field holds a ValueProvider and is read through its value property instead of
     * get().
     */
    private val eighthProvider: Provider2
    private val secondProvider: DependencyProvider2
    private val ninthProvider: Provider2
    private val thirdProvider: DependencyProvider2
    private val fourthProvider: DependencyProvider2
    private val fifthProvider: DependencyProvider2

    /**
     * Mode 3: the parameters in order supply the card store, card settings, app config, card
     * service, payment method resolver, feature flags, two strings and the dispatcher.
     */
    constructor(sixthProvider: CardStoreFactory, seventhProvider: CardSettingsFactory, firstProvider: DependencyProvider2, eighthProvider: CardServiceFactory, secondProvider: DependencyProvider2, ninthProvider: FeatureFlagsFactory, thirdProvider: DependencyProvider2, fourthProvider: DependencyProvider2, fifthProvider: DependencyProvider2) {
        // get() has no branch for 3, so this mode reaches the else branch, as would any value
        // outside 0 to 2.
        this.codeConfig = 3
        this.sixthProvider = sixthProvider
        this.seventhProvider = seventhProvider
        this.firstProvider = firstProvider
        this.eighthProvider = eighthProvider
        this.secondProvider = secondProvider
        this.ninthProvider = ninthProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.fifthProvider = fifthProvider
    }

    /**
     * Mode 0: the parameters in order supply analytics, cart, Garsatia tracker, city slug lookup,
     * country code lookup, country name, currency, search preferences and settings variant.
     */
    constructor(firstProvider: DependencyProvider2, eighthProvider: SharedSwitchingProvider, secondProvider: DependencyProvider2, thirdProvider: DependencyProvider2, fourthProvider: DependencyProvider2, ninthProvider: GetCountryNameFactory, fifthProvider: DependencyProvider2, sixthProvider: DependencyProvider2, seventhProvider: DependencyProvider2) {
        this.codeConfig = 0
        this.firstProvider = firstProvider
        this.eighthProvider = eighthProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.ninthProvider = ninthProvider
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
        this.seventhProvider = seventhProvider
    }

    /**
     * Mode 1: the parameters in order supply the user repository, analytics, event sender, user
     * session, locale store, the account config value, currency, session store and dispatcher.
     */
    constructor(firstProvider: DependencyProvider2, secondProvider: DependencyProvider2, seventhProvider: EventSenderFactory, thirdProvider: DependencyProvider2, fourthProvider: DependencyProvider2, eighthProvider: ValueProvider, fifthProvider: DependencyProvider2, ninthProvider: SessionStoreFactory, sixthProvider: DependencyProvider2) {
        this.codeConfig = 1
        this.firstProvider = firstProvider
        this.secondProvider = secondProvider
        this.seventhProvider = seventhProvider
        this.thirdProvider = thirdProvider
        this.fourthProvider = fourthProvider
        this.eighthProvider = eighthProvider
        this.fifthProvider = fifthProvider
        this.ninthProvider = ninthProvider
        this.sixthProvider = sixthProvider
    }

    /**
     * Mode 2: the parameters after component supply stops, rides, trip info, trip status,
     * analytics, clock, feature flags, trip sharing and dispatcher.
     */
    constructor(component: ApplicationComponentImpl, fifthProvider: StopsRepositoryFactory, sixthProvider: RideRepositoryFactory, firstProvider: DependencyProvider2, seventhProvider: SharedSwitchingProvider, secondProvider: DependencyProvider2, thirdProvider: DependencyProvider2, eighthProvider: FeatureFlagsFactory, ninthProvider: TripSharingFactory, fourthProvider: DependencyProvider2) {
        this.codeConfig = 2
        this.fifthProvider = fifthProvider
        this.sixthProvider = sixthProvider
        this.firstProvider = firstProvider
        this.seventhProvider = seventhProvider
        this.secondProvider = secondProvider
        this.thirdProvider = thirdProvider
        this.eighthProvider = eighthProvider
        this.ninthProvider = ninthProvider
        this.fourthProvider = fourthProvider
    }

    /**
     * Each cast is unchecked against the intended role, so a provider yielding another type throws
     * ClassCastException here rather than at construction.
     */
    override fun get(): Any {
        when (this.codeConfig) {
            0 -> {
                val consentRunner2 = this.firstProvider.get() as ConsentRunner
                val cartProvider = this.eighthProvider.get() as CartProvider
                val garsatiaTracker = this.secondProvider.get() as GarsatiaTracker
                val longNameLookup = this.thirdProvider.get() as LongNameLookup
                val shortNameLookup = this.fourthProvider.get() as ShortNameLookup
                val countryNameProvider = this.ninthProvider.get() as CountryNameProvider
                val currencyStoreHolder = this.fifthProvider.get() as CurrencyStoreHolder
                val searchPreferences = this.sixthProvider.get() as SearchPreferences
                val settingsVariant = this.seventhProvider.get() as SettingsVariant
                // The mapper is created here with a fixed argument rather than taken from a
                // provider, so each call gets a fresh one.
                val checkoutMapper = CheckoutMapper(8)
                // Arguments follow the constructor order of ScreenTrackingDependencies, from
                // analytics through the mapper; swapping two of the same type would compile
                // silently.
                return ScreenTrackingDependencies(consentRunner2, cartProvider, garsatiaTracker, longNameLookup, shortNameLookup, countryNameProvider, currencyStoreHolder, searchPreferences, settingsVariant, checkoutMapper)
            }
            1 -> {
                val userRepository = this.firstProvider.get() as UserRepository
                val consentRunner = this.secondProvider.get() as ConsentRunner
                // A new EventBuilder is built on every call and does not come from any slot.
                val eventBuilder = EventBuilder()
                val eventSender = this.seventhProvider.get() as EventSender
                val userSession = this.thirdProvider.get() as UserSession
                val localeStore = this.fourthProvider.get() as LocaleStore
                // The account config is read once from the ValueProvider's value, with no get()
                // call.
                val accountConfig = (this.eighthProvider as ValueProvider).value as AccountConfig
                val currencyStoreHolder = this.fifthProvider.get() as CurrencyStoreHolder
                val checkoutMapper = CheckoutMapper(8)
                val sessionStore = this.ninthProvider.get() as SessionStore
                // IoDispatcher is an import alias for CoroutineDispatcher, so this cast accepts
                // any dispatcher.
                val ioDispatcher = this.sixthProvider.get() as IoDispatcher
                return AccountController(userRepository, consentRunner, eventBuilder, eventSender, userSession, localeStore, accountConfig, currencyStoreHolder, checkoutMapper, sessionStore, ioDispatcher)
            }
            2 -> {
                val stopsRepository = this.fifthProvider.get() as StopsRepository
                val rideRepository = this.sixthProvider.get() as RideRepository
                val getTripInfo = this.firstProvider.get() as GetTripInfo
                val tripStatusRepository = this.seventhProvider.get() as TripStatusRepository
                // The formatter is built here with a fixed argument and does not come from a
                // provider.
                val tripFormatter = TripFormatter(18)
                val analytics = this.secondProvider.get() as ConsentRunner
                val clock = this.thirdProvider.get() as Clock
                val featureFlags = this.eighthProvider.get() as FeatureFlags
                val tripSharing = this.ninthProvider.get() as TripSharing
                val ioDispatcher = this.fourthProvider.get() as IoDispatcher
                return TripController(stopsRepository, rideRepository, getTripInfo, tripStatusRepository, tripFormatter, analytics, clock, featureFlags, tripSharing, ioDispatcher)
            }
            else -> {
                // Reached for mode 3 and for any codeConfig not matched above.
                val cardStore = this.sixthProvider.get() as CardStore
                val cardSettings = this.seventhProvider.get() as CardSettings
                val appConfig = this.firstProvider.get() as AppConfig
                val cardService = this.eighthProvider.get() as CardService
                val paymentMethodResolver = this.secondProvider.get() as PaymentMethodResolver
                val featureFlags = this.ninthProvider.get() as FeatureFlags
                // Both strings are read by position, third slot then fourth, and both casts
                // succeed on any string, so providers swapped at construction swap the two values
                // without error.
                val firstString = this.thirdProvider.get() as String
                val secondString = this.fourthProvider.get() as String
                val ioDispatcher = this.fifthProvider.get() as IoDispatcher
                return PaymentInteractor(cardStore, cardSettings, appConfig, cardService, paymentMethodResolver, featureFlags, firstString, secondString, ioDispatcher)
            }
        }
    }
}
