/*
 * Injects members into a checkout activity, a passenger-selection bottom sheet and a trusted web
 * activity, each by casting the target and then assigning fields. The trusted web activity branch
 * assembles a CustomTabsSession from three parts: a new Deserializer over the Moshi instance, the
 * analytics runner, and a TaggedWrapper around the payment channel mapper.
 */
package app.wiring

import app.consent.flow2.ConsentRunner
import androidx.lifecycle.ViewModelProvider
import app.injection3.InjectedBottomSheet
import customtabs.CustomTabsSession
import de.braberio.checkout.ui.welvolia.WelvoLiaActivity
import de.braberio.hybrid.ui.webbooking.TrampolineTrustedWebActivity
import app.dispatch9.TaggedWrapper
import app.deeplink.ExternalNavigator
import injection.ActivityInjector
import com.squareup.moshi.Moshi as JsonParser
import ui.passengerselection.PassengerSelectionDialog
import app.settings3.SettingsVariant as PaymentChannelMapper
import search.prefs.SearchPreferences as SearchCriteriaStore
import serialization.Deserializer

/**
 * Index 0 injects WelvoLiaActivity, 1 injects PassengerSelectionDialog, and any other value
 * injects TrampolineTrustedWebActivity. A target of the wrong type throws ClassCastException.
 */
class ScreenInjector(
    val appComponent: AppComponent,
    val injectorIndex: Int
) : ActivityInjector {
    @Suppress("USELESS_CAST")
    override fun injectMembers(target: Any) {
        when (injectorIndex) {
            0 -> {
                val instance = target as WelvoLiaActivity
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.viewModelFactory = appComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                // clearLocalReservation is filled by providePiService, the same call
                // FragmentInjector makes and discards for the debug settings screen.
                instance.clearLocalReservation = AppComponent.providePiService(appComponent)
                instance.searchCriteriaStore = appComponent.searchResultCriteriaStoreProvider.get() as SearchCriteriaStore
                instance.externalNavigator = appComponent.externalNavigatorProvider.get() as ExternalNavigator
                instance.analytics = appComponent.flixAnalyticsProvider.get() as ConsentRunner
            }

            1 -> {
                // Typed as InjectedBottomSheet, so only the injector map and the view-model
                // factory are set for this dialog.
                val instance: InjectedBottomSheet = target as PassengerSelectionDialog
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.viewModelFactory = appComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
            }

            else -> {
                val instance = target as TrampolineTrustedWebActivity
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.viewModelFactory = appComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                // The deserializer, analytics and wrapper are built before the session because
                // CustomTabsSession takes all three in its constructor, in this order.
                val deserializer = Deserializer(appComponent.jsonParserProvider.get() as JsonParser)
                val analytics = appComponent.flixAnalyticsProvider.get() as ConsentRunner
                val taggedWrapper = TaggedWrapper(appComponent.paymentChannelMapperProvider.get() as PaymentChannelMapper, 1)
                instance.customTabsSession = CustomTabsSession(deserializer, analytics, taggedWrapper)
                instance.fallbackHandler = appComponent.fallbackHandlerProvider.get() as FormDependencies
                // getTwaProvider comes from the same providePreferredTwaProvider call that
                // ComponentInjector passes into DialogEligibility.
                instance.getTwaProvider = appComponent.providePreferredTwaProvider()
            }
        }
    }
}
