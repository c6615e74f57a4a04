/*
 * Injects members into a DebugSettingsFragment at index 0, a NotificationPreferencesFragment at 1,
 * and a TicketListFragment for any other index. Each branch casts the target, then sets the
 * injector map and the view-model factory before filling its own fields. Several provider calls
 * have their results dropped. Their only effects are whatever the provider does while producing
 * the object, and the cast, which throws if the provider returns another type. UNUSED_EXPRESSION
 * is suppressed for those lines.
 */
package app.wiring

import app.consent.flow2.ConsentRunner
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.injection3.InjectedFragment
import app.customtabs.CustomTabsLauncher
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import de.braberio.settings.ui.notifications.NotificationPreferencesFragment
import debug.DebugNotificationHelper
import debugsettings.DebugSettingsFragment
import app.dispatch9.Dispatcher
import app.payment3.ExpirationDateFormatter as SharedFactory
import app.dispatch4.TaggedHolder as ClearGeofencingPrefs
import injection.ActivityInjector
import app.di4.InstallationIdProvider
import app.notification3.NotificationIntentFactory
import navigation.TicketsNavigator
import notification.NotificationHelper
import ordernotifications.OrderNotifications
import geofencing.GeofencingNotificationsStore as GeofencingPreferences
import app.orders.sync.OrderRepository as LocalOrderStore
import app.settings3.SettingsVariant as PaymentChannelMapper
import app.preferences.IntSettingPreference as SnowplowConsentPreference
import app.tickets.TicketListFragment
import tickets.TicketsHelper
import analytics.events.TrackerInitializer
import app.preferences4.IntPreference
import app.preferences4.StringPreference

class FragmentInjector(
    val appComponent: AppComponent,
    val injectorIndex: Int
) : ActivityInjector {
    @Suppress("USELESS_CAST", "UNUSED_EXPRESSION")
    override fun injectMembers(target: Any) {
        when (injectorIndex) {
            0 -> {
                val instance = target as DebugSettingsFragment
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.viewModelFactory = appComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                // Some dependencies below are resolved without being assigned
                appComponent.providesDebugNotificationsHelperProvider.get() as DebugNotificationHelper
                // providePiService is called only for its effect here; its result is dropped,
                // unlike in ScreenInjector, where it fills clearLocalReservation.
                AppComponent.providePiService(appComponent)
                instance.installIdProvider = appComponent.installationIdProviderProvider.get() as InstallationIdProvider
                instance.flixNotificationManager = appComponent.notificationHelperProvider.get() as NotificationHelper
                // clearGeofencingPrefs and useRealGeofencingFlowInDebug each fetch
                // geofencingPreferencesProvider on their own; they act on the same preferences
                // object only if that provider returns one instance.
                instance.clearGeofencingPrefs = ClearGeofencingPrefs(
                    appComponent.geofencingPreferencesProvider.get() as GeofencingPreferences
                )
                instance.useRealGeofencingFlowInDebug = Dispatcher(
                    appComponent.geofencingPreferencesProvider.get() as GeofencingPreferences
                )
                instance.getWelvoLiaNotificationPendingIntent = SharedFactory(11)
                // From here to ioDispatcherProvider2, only notificationExternalNavigator is
                // assigned; every other result is dropped after its cast.
                appComponent.notificationHelperProvider.get() as NotificationHelper
                appComponent.localOrderStoreProvider.get() as LocalOrderStore
                appComponent.orderNotificationsProvider.get() as OrderNotifications
                instance.notificationExternalNavigator = appComponent.notificationIntentFactoryProvider.get() as NotificationIntentFactory
                appComponent.trackerInitializerProvider.get() as TrackerInitializer
                appComponent.snowplowConsentPreferenceProvider.get() as SnowplowConsentPreference
                appComponent.ioDispatcherProvider.get() as IoDispatcher
                appComponent.ioDispatcherProvider2.get() as IoDispatcher
                // The two staging web booking preferences are set last, one as an IntPreference
                // and one as a StringPreference, and each cast must match what its provider
                // returns.
                instance.stagingWebBookingHostsPreference = appComponent.stagingWebBookingHostsPreferenceProvider.get() as IntPreference
                instance.selectedStagingWebBookingHostPreference = appComponent.selectedStagingWebBookingHostsPreferenceProvider.get() as StringPreference
            }

            1 -> {
                // Typed as InjectedFragment, so only members declared there are set; the analytics
                // object fetched next is not kept.
                val instance: InjectedFragment = target as NotificationPreferencesFragment
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.viewModelFactory = appComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                appComponent.flixAnalyticsProvider.get() as ConsentRunner
            }

            else -> {
                val instance = target as TicketListFragment
                instance.androidInjector = appComponent.provideAndroidInjectorMap()
                instance.viewModelFactory = appComponent.viewModelFactoryProvider.get() as ViewModelProvider.Factory
                // TicketsNavigator gets a new instance on the Context from contextProvider; the
                // same provider is read again two lines below and that result is dropped.
                instance.navigator = TicketsNavigator(appComponent.contextProvider.get() as Context)
                appComponent.newTicketsHelperProvider.get() as TicketsHelper
                appComponent.contextProvider.get() as Context
                // provideTokenRefresher is called and its return value dropped, as with the
                // tickets helper and custom tabs launcher around it.
                appComponent.provideTokenRefresher()
                instance.analytics = appComponent.flixAnalyticsProvider.get() as ConsentRunner
                // adjustEventKeyProvider receives the payment channel mapper, the same provider
                // ScreenInjector wraps in a TaggedWrapper.
                instance.adjustEventKeyProvider = appComponent.paymentChannelMapperProvider.get() as PaymentChannelMapper
                appComponent.customTabsLauncherProvider.get() as CustomTabsLauncher
            }
        }
    }
}
