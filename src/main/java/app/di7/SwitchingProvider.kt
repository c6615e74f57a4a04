/*
 * Acts as one entry of a provider table: the id fixed at construction picks what get() builds, and
 * dependencyProvider supplies that object's single input. Each call to get() asks
 * dependencyProvider for a value and casts it to the type the chosen branch needs. A provider
 * wired to the wrong source therefore fails with a ClassCastException when get() runs, not when
 * the provider is created. Most branches wrap that input in a holder, store or repository class,
 * while id 10 returns the app's default SharedPreferences instead.
 */
package app.di7

import app.preferences.AdjustConsentPreference
import android.app.Application
import androidx.preference.PreferenceManager
import app.analytics.adjust.AdjustConsentPreferenceHolder
import app.booking.holder.BookingRepositoryHolder
import app.booking.holder.PaymentRepositoryHolder
import app.booking.store.ModelDelegateHolder
import app.booking2.PassengerSyncUseCase
import app.booking2.ProviderHolder
import app.booking2.ServiceHolder
import app.city2.CityStoreHolder
import app.city2.CityStoreProvider
import app.city2.CityStoreRepository
import app.city2.CityStoreWrapper
import app.component.ComponentToggler
import app.config4.BuildVariantResolver
import app.coroutine.state.TripDetailsRepository
import app.di4.InstallationIdProvider
import app.di8.AppDependencies
import app.city2.CityStore
import app.featureflag.RemoteConfigFetcher
import app.notifications.preferences.FunctionalNotificationsHolder
import app.notifications.preferences.MarketingPromotionsHolder
import app.notifications.preferences.OptOutPreferenceHolder
import app.notifications.preferences.TripInfoNotificationHolder
import app.notifications.preferences.TripInfoNotificationPreferenceHolder
import app.payment.encryption.CreditCardEncryptorHolder
import app.payment2.CardDependencies
import app.payment2.PersonDetailsStore
import app.search2.SearchRequestDependencies
import app.services.ServiceBundle
import app.buildconfig.BuildConfigStore
import configuration.AnalyticsTracker
import configuration.LocalConfigurationLoader
import configuration.AnalyticsTracker.Store as EventChannel
import di.provider.Provider2
import di.provider.Provider3
import installation.InstallIdPreference
import payment.CreditCardEncryptor
import payment3.InvoiceAvailability
import payment3.InvoiceStoreHolder
import payment3.PayPalPaymentStoreHolder
import remote.RemoteFetcher
import remoteconfig.ProviderBinding
import remoteconfig.RemoteConfig2
import search.prefs.LongNameLookup
import search.prefs.SearchPreferences

class SwitchingProvider(private val dependencyProvider: Provider3, private val providerId: Int) :
    Provider2 {

    /**
     * Takes and drops a leading argument of any type, then behaves exactly like the primary
     * constructor.
     */
    constructor(ignored: Any?, dependencyProvider: Provider3, providerId: Int) : this(dependencyProvider, providerId)

    /**
     * Ids 0 to 28 have explicit branches; any other value, negative ones included, falls to else
     * and yields a TripDetailsRepository. The result is typed Any, so callers must cast it. Every
     * branch except 10 constructs a new object on each call.
     */
    override fun get(): Any = when (providerId) {
        0 -> DeepLinkComponentsHolder(dependencyProvider.get() as ComponentToggler)
        1 -> RemoteConfig2(dependencyProvider.get() as RemoteConfigFetcher)
        2 -> ProviderBinding(dependencyProvider.get() as app.holder.ProviderHolder)
        3 -> LongNameLookup(dependencyProvider.get() as SearchPreferences)
        4 -> CreditCardEncryptorHolder(dependencyProvider.get() as CreditCardEncryptor)
        5 -> FunctionalNotificationsHolder(dependencyProvider.get() as notifications.BooleanPreference)
        6 -> MarketingPromotionsHolder(dependencyProvider.get() as notifications.MarketingPreference)
        7 -> TripInfoNotificationHolder(dependencyProvider.get() as notifications.TripInfoPreference)
        8 -> {
            // The value is fetched and cast only for its type, since OptOutPreferenceHolder takes
            // no argument; a wrong type still throws here.
            dependencyProvider.get() as app.notifications.preferences.OptOutPreference
            OptOutPreferenceHolder()
        }
        9 -> TripInfoNotificationPreferenceHolder(dependencyProvider.get() as notifications.TripInfoPreference)
        10 -> {
            // The source must yield the Application itself, which getDefaultSharedPreferences uses
            // as the Context.
            val context = dependencyProvider.get() as Application
            PreferenceManager.getDefaultSharedPreferences(context)
        }

        11 -> ServiceHolder(dependencyProvider.get() as reservation.payment.ServicePreference)
        12 -> ModelDelegateHolder(dependencyProvider.get() as PassengerSyncUseCase)
        13 -> ProviderHolder(dependencyProvider.get() as reservation.payment.ReservationPaymentIdStore)
        // Ids 14 to 17 all take a CityStore, each wrapping it in a different class.
        14 -> CityStoreHolder(dependencyProvider.get() as CityStore)
        15 -> CityStoreProvider(dependencyProvider.get() as CityStore)
        16 -> CityStoreRepository(dependencyProvider.get() as CityStore)
        17 -> CityStoreWrapper(dependencyProvider.get() as CityStore)
        18 -> BookingRepositoryHolder(dependencyProvider.get() as reservation.payment.BookingRepository)
        19 -> PaymentRepositoryHolder(dependencyProvider.get() as reservation.payment.RemainingCapacity)
        20 -> PayPalPaymentStoreHolder(dependencyProvider.get() as CardDependencies)
        21 -> InvoiceAvailability(dependencyProvider.get() as PersonDetailsStore)
        22 -> InvoiceStoreHolder(dependencyProvider.get() as PersonDetailsStore)
        23 -> AdjustConsentPreferenceHolder(dependencyProvider.get() as AdjustConsentPreference)
        // EventChannel is the import alias for AnalyticsTracker.Store.
        24 -> AnalyticsTracker(dependencyProvider.get() as EventChannel)
        25 -> LocalConfigurationLoader(dependencyProvider.get() as AppDependencies)
        26 -> InstallationIdProvider(dependencyProvider.get() as InstallIdPreference)
        27 -> BuildVariantResolver(dependencyProvider.get() as BuildConfigStore)
        28 -> RemoteFetcher(dependencyProvider.get() as ServiceBundle)
        else -> TripDetailsRepository(dependencyProvider.get() as SearchRequestDependencies)
    }
}
