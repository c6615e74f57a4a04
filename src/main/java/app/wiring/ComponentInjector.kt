/*
 * Injects members into a HomeFragment when injectorIndex is 0 and into an RtiNotificationReceiver
 * for any other index. The HomeFragment branch takes many fields from appComponent's providers and
 * builds the rest in place. It ends by assembling a DialogManager from an eligibility check and
 * several rule objects made just before it. The receiver branch sets only the injector map, a
 * WorkManager and a trip metadata serializer. A target of the other type throws ClassCastException
 * at the cast.
 */
package app.wiring

import app.consent.flow2.ConsentRunner
import androidx.lifecycle.ViewModelProvider
import app.booking.ExternalBookingNavigator
import search.dates.BookingDateParser
import app.customtabs.CustomTabsLauncher
import dates.DateFormatter
import de.braberio.connections.data.rti.notification.RtiNotificationReceiver
import dialogs.DialogEligibility
import dialogs.DialogManager
import dialogs.ExternalBookingDialogRule
import dialogs.ExternalBookingRedirectRule
import dialogs.SettingsDialogRule
import dialogs.UpdateDialogRule
import app.di7.SoftUpdateDismissalHolder
import app.payment3.ExpirationDateFormatter as SharedFactory
import search2.CityRouteFilter
import home.HomeFragment
import images.ImageLoaderFactory
import injection.ActivityInjector
import prefs.PreferenceReader
import app.producttype.ProductTypeRepository
import app.rebooking.CaldaLioLauncher
import app.rebooking.RebookingNavigatorImpl
import app.navigation.RebookingNavigator as RebookingUrlOpener
import rebooking.RouteNavigator
import search.prefs.SearchPreferences as SearchCriteriaStore
import serialization.Serializer
import session.UserSession
import softupdate.SoftUpdateDismissalStore
import softupdate.UpdateInfoRepository
import app.product.ProductTypeResolver as ProductTypeStorage
import serialization.SerializeTripMetaData
import browser.TrustedWebActivityResolver
import app.ui.UpdateController
import androidx.work.WorkManager as WorkScheduler

class ComponentInjector(
    val appComponent: AppComponent,
    val injectorIndex: Int
) : ActivityInjector {
    @Suppress("USELESS_CAST")
    override fun injectMembers(target: Any) {
        when (injectorIndex) {
            0 -> {
                val instance = target as HomeFragment
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.viewModelFactory = appComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                instance.tripSearchHelper = appComponent.serializerProvider.get() as Serializer
                // analytics, analyticsTracker and DialogManager's analytics argument each call
                // flixAnalyticsProvider.get() separately; they share one object only if that
                // provider returns a single instance.
                instance.analytics = appComponent.flixAnalyticsProvider.get() as ConsentRunner
                instance.preferences = PreferenceReader(2)
                instance.userSession = UserSession(14)
                // The repository inside CityRouteFilter is built the same way as in
                // ActivityInjector2's branch 0: new on each injection, over the storage from
                // productTypeStorageProvider.
                instance.invalidateProductTypes = CityRouteFilter(
                    ProductTypeRepository(
                        appComponent.productTypeStorageProvider.get() as ProductTypeStorage,
                        SharedFactory(16)
                    )
                )
                instance.goToBrowserOrCustomTabs = appComponent.customTabsLauncherProvider.get() as CustomTabsLauncher
                instance.updateHandler = appComponent.updateControllerProvider.get() as UpdateController
                // This store wraps the holder from softUpdateDismissalHolderProvider and
                // shouldShowSoftUpdateCard is a holder from it, so they read the same dismissal state
                // only if that provider returns one shared holder.
                instance.dismissedUpdateStore = SoftUpdateDismissalStore(
                    appComponent.softUpdateDismissalHolderProvider.get() as SoftUpdateDismissalHolder
                )
                instance.analyticsTracker = appComponent.flixAnalyticsProvider.get() as ConsentRunner
                instance.shouldShowSoftUpdateCard =
                    appComponent.softUpdateDismissalHolderProvider.get() as SoftUpdateDismissalHolder
                // provideNetworkHelper is called again for DialogEligibility below, so
                // getRemoteConfig and the eligibility check share one object only if that method
                // returns the same instance each time.
                instance.getRemoteConfig = appComponent.provideNetworkHelper()
                instance.imageLoader = ImageLoaderFactory(1)
                instance.parseBookingDate = BookingDateParser()
                instance.navigator = appComponent.caldaLioLauncherProvider.get() as CaldaLioLauncher
                instance.routeNavigator = appComponent.routeNavigatorProvider.get() as RouteNavigator
                // The search button's navigator, which opens the search results for the mask's criteria.
                instance.goToSearchResults = appComponent.injector.searchResults.bookingNavigator
                instance.externalNavigator = RebookingNavigatorImpl(RebookingUrlOpener())
                // The upcoming trip card's QR code opens the express check-in dialog, as the ticket details' does.
                instance.showExpressCheckInDialog = app.analytics3.ApiHelper(0)
                // clientInfo, the update rule and the TWA resolver are gathered first because
                // DialogEligibility needs all three, plus a network helper.
                val clientInfo = appComponent.provideClientInfo()
                // This UpdateDialogRule goes only to DialogEligibility. DialogManager's last
                // argument is a second one, built from the same two providers.
                val updateDialogRule = UpdateDialogRule(
                    appComponent.updateInfoRepositoryProvider.get() as UpdateInfoRepository,
                    appComponent.searchResultCriteriaStoreProvider.get() as SearchCriteriaStore
                )
                val trustedWebActivityResolver: TrustedWebActivityResolver = appComponent.providePreferredTwaProvider()
                val dialogEligibility = DialogEligibility(
                    clientInfo,
                    updateDialogRule,
                    trustedWebActivityResolver,
                    appComponent.provideNetworkHelper()
                )
                // The redirect rule and the booking rule each fetch
                // externalBookingNavigatorProvider on their own; they share a navigator only if
                // that provider returns one instance.
                val redirectRule = ExternalBookingRedirectRule(
                    appComponent.externalBookingNavigatorProvider.get() as ExternalBookingNavigator
                )
                val settingsRule = SettingsDialogRule(appComponent.provideDialogSettings())
                val bookingRule = ExternalBookingDialogRule(
                    appComponent.externalBookingNavigatorProvider.get() as ExternalBookingNavigator
                )
                // Arguments go in this order: eligibility, redirect rule, settings rule, booking
                // rule, analytics, then the second update rule. Keep that order if the constructor
                // changes.
                instance.dialogManager = DialogManager(
                    dialogEligibility,
                    redirectRule,
                    settingsRule,
                    bookingRule,
                    appComponent.flixAnalyticsProvider.get() as ConsentRunner,
                    UpdateDialogRule(
                        appComponent.updateInfoRepositoryProvider.get() as UpdateInfoRepository,
                        appComponent.searchResultCriteriaStoreProvider.get() as SearchCriteriaStore
                    )
                )
            }

            else -> {
                val instance = target as RtiNotificationReceiver
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.workManager = appComponent.workManagerProvider.get() as WorkScheduler
                // A new SerializeTripMetaData is built on each injection around the Serializer
                // from serializerProvider.
                instance.serializeTripMetaData = SerializeTripMetaData(appComponent.serializerProvider.get() as Serializer)
            }
        }
    }
}
