/*
 * Injects members into one of three target types, chosen by the injectorIndex fixed at
 * construction: 0 for ChooseProductTypeActivity, 1 for NotificationClickReceiver, and any other
 * value for SettingsFragment. Each branch first casts the target, then assigns fields from
 * appComponent's providers or from objects built in place. A target whose type does not match the
 * index throws ClassCastException at that cast, before any field is set.
 */
package app.wiring

import app.consent.flow2.ConsentRunner
import androidx.lifecycle.ViewModelProvider
import cart.CartClearer
import consent5.ConsentManager
import currency.locale.LocalCurrencyManager
import currency.locale.SelectedCurrencyPreference
import de.braberio.notification.ui.NotificationClickReceiver
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity
import de.braberio.settings.ui.SettingsFragment
import app.distance.DistanceUnitProvider as GetDistanceUnit
import app.payment3.ExpirationDateFormatter as SharedFactory
import injection.ActivityInjector
import app.notification3.NotificationIntentFactory
import app.context.CountryCodeResolver as LocaleResolver
import locale.LocaleDisplayNameProvider
import app.producttype.ProductTypeRepository
import serialization.Serializer
import app.product.ProductTypeResolver as ProductTypeStorage
import dalvora.StringPreference as DistanceUnitPreference
import androidx.work.WorkManager as WorkScheduler

class ActivityInjector2(
    val appComponent: AppComponent,
    val injectorIndex: Int
) : ActivityInjector {
    /**
     * USELESS_CAST is suppressed because each provider result is cast explicitly to the field's
     * type, even where the compiler already knows that type.
     */
    @Suppress("USELESS_CAST")
    override fun injectMembers(target: Any) {
        when (injectorIndex) {
            0 -> {
                val instance = target as ChooseProductTypeActivity
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.viewModelFactory = appComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                instance.serializer = appComponent.serializerProvider.get() as Serializer
                instance.flixAnalytics = appComponent.flixAnalyticsProvider.get() as ConsentRunner
                // A new ProductTypeRepository is built on each injection rather than taken from a
                // provider, so two activities never share one.
                instance.productTypeManager = ProductTypeRepository(
                    appComponent.productTypeStorageProvider.get() as ProductTypeStorage,
                    SharedFactory(16)
                )
            }

            1 -> {
                val instance = target as NotificationClickReceiver
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.workManager = appComponent.workManagerProvider.get() as WorkScheduler
                instance.externalNavigator = appComponent.notificationIntentFactoryProvider.get() as NotificationIntentFactory
            }

            else -> {
                val instance = target as SettingsFragment
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.viewModelFactory = appComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                instance.currencyStorage = appComponent.localCurrencyManagerProvider.get() as LocalCurrencyManager
                instance.userSelectedCurrencyPreference = appComponent.selectedCurrencyPreferenceProvider.get() as SelectedCurrencyPreference
                instance.serializer = appComponent.serializerProvider.get() as Serializer
                // flixAnalytics and analytics, further down, each call
                // flixAnalyticsProvider.get(); they hold the same object only if that provider
                // returns a single instance.
                instance.flixAnalytics = appComponent.flixAnalyticsProvider.get() as ConsentRunner
                // GetDistanceUnit is built here from the distance unit preference and the locale
                // resolver, so each fragment gets its own instance.
                instance.getDistanceUnit = GetDistanceUnit(
                    appComponent.distanceUnitPreferenceProvider.get() as DistanceUnitPreference,
                    appComponent.localeResolverProvider.get() as LocaleResolver
                )
                instance.getRemoteConfig = appComponent.provideNetworkHelper()
                instance.consentManager = appComponent.consentManagerProvider.get() as ConsentManager
                instance.clearCart = appComponent.pricingProvider.get() as CartClearer
                instance.analytics = appComponent.flixAnalyticsProvider.get() as ConsentRunner
                // A new LocaleDisplayNameProvider is created on every injection; it takes no
                // dependencies.
                instance.getLocaleDisplayName = LocaleDisplayNameProvider()
            }
        }
    }
}
