/*
 * Fills the injectable fields of MainActivity (kind 0) or SeatReservationActivity (any other kind)
 * from the providers of one AppComponent. Each field is set from its own get() or factory call.
 * Some values are wrapped in small objects built here, such as update dismissal, browser support
 * and notification permission handling. A target that does not match the kind fails its cast with
 * ClassCastException.
 */
package app.wiring;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.T1_2;

import de.braberio.activity.MainActivity;

import de.braberio.ancillary.ui.seatreservation.vehicle.SeatReservationActivity;

import injection.ActivityInjector;

import shortcuts.ShortcutUtils;

import app.consent.flow2.ConsentRunner;

import app.settings3.SettingsVariant;

import app.ui.UpdateController;

import app.checkout4.OperatorBinding;

import app.di7.SoftUpdateDismissalHolder;

import app.analytics3.ServiceHub;

import consent5.ConsentManager;

import app.booking2.FeatureFlags;

import androidx.work.WorkManager;

import app.customtabs.CustomTabsLauncher;

import search.prefs.SearchPreferences;

import app.bridge2.MultiTypeDelegate;

import app.config.BrowserSupportConfig;

import app.bridge.BridgeHolder;

import app.notification2.NotificationPermissionHolder;

import app.yc.FlexboxHelper;

import app.payments.DispatchingHandler;

import app.routes.pair.ConnectionPair;

import app.vault.CardVault;

import app.buttons.NotificationPermissionHelper;

import app.provider3.NotificationSettingsOpener;

import app.provider3.AppSettingsOpener;

import notifications.TripInfoPreference;

import notifications.MarketingPreference;

import notifications.BooleanPreference;

import notification.NotificationHelper;

public final class MainActivityInjector implements ActivityInjector {
    public final int kind;
    public final AppComponent component;

    public MainActivityInjector(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void injectMembers(Object target) {
        switch (kind) {
            case 0:
                {
                    MainActivity activity = (MainActivity) target;
                    AppComponent appComponent = component;
                    // Both branches take their androidInjector and viewModelFactory from the same
                    // component members, so those two fields come from one source.
                    activity.androidInjector = appComponent.provideAndroidInjectorMap();
                    activity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
                    activity.getRemoteConfig = appComponent.provideNetworkHelper();
                    activity.shortcutUtils = (ShortcutUtils) appComponent.crashReporterProvider.get();
                    // eventBusProvider2.get() is called separately for each field and constructor
                    // that needs a ConsentRunner. These share one object only if that provider
                    // returns a shared instance.
                    activity.flixAnalytics = (ConsentRunner) appComponent.eventBusProvider2.get();
                    activity.settingsVariant = (SettingsVariant) appComponent.settingsVariantProvider.get();
                    activity.updateHandler = (UpdateController) appComponent.updateControllerProvider.get();
                    // The dismissal holder wraps the value from networkProvider, cast to
                    // OperatorBinding. A new holder is made on every injection.
                    activity.softUpdateDismissalHolder = new SoftUpdateDismissalHolder((OperatorBinding) appComponent.networkProvider.get());
                    // The ServiceHub built here from the notification manager and three preference
                    // values has the same constructor arguments as ServiceReceiverInjector's
                    // isNotificationEnabled. It is paired with a ConsentRunner for the measurement
                    // field.
                    activity.measurement = new T1_2(new ServiceHub((NotificationManagerCompat) appComponent.notificationManagerProvider.get(), (TripInfoPreference) appComponent.tripInfoPreferenceProvider.get(),
                            (MarketingPreference) appComponent.marketingPreferenceProvider.get(), (BooleanPreference) appComponent.booleanPreferenceProvider.get()), (ConsentRunner) appComponent.eventBusProvider2.get());
                    activity.consentManager = (ConsentManager) appComponent.pushTokenProvider.get();
                    activity.notificationManager = (NotificationHelper) appComponent.kernelProvider.get();
                    activity.reservationStore = (FeatureFlags) appComponent.scopeProvider.get();
                    activity.workManager = (WorkManager) appComponent.workManagerProvider.get();
                    activity.customTabsLauncher = (CustomTabsLauncher) appComponent.cacheKeyFactory.get();
                    activity.webBookingUrlBuilder = appComponent.provideBookingCoordinator();
                    activity.searchPreferences = (SearchPreferences) appComponent.searchPreferencesProvider.get();
                    // Browser support and the notification-asked flag each wrap one provider value
                    // in a new object. The BridgeHolder over the ConnectionPair is built again
                    // inside handleNotificationPermission below.
                    activity.updateSupportedBrowsers = new MultiTypeDelegate((BrowserSupportConfig) appComponent.discountProvider.get());
                    activity.saveNotificationPermissionAskedForThisSession = new BridgeHolder((ConnectionPair) appComponent.connectionPairProvider.get());
                    // The Context from zoneProvider is fetched here and twice more for the
                    // settings openers in the next statement.
                    activity.shouldAskForNotificationsPermissionInHomeScreen = new NotificationPermissionHolder((Context) appComponent.zoneProvider.get());
                    // This is built the same way as FindTicketActivity.handleNotificationPermission in
                    // TicketActivityInjector. If either graph's dependencies change, keep both
                    // constructions in step.
                    activity.handleNotificationPermission = new FlexboxHelper(new MultiTypeDelegate((CardVault) appComponent.cardVaultProvider.get()), new DispatchingHandler((ConnectionPair) appComponent.connectionPairProvider.get()),
                            new BridgeHolder((ConnectionPair) appComponent.connectionPairProvider.get()),
                            new NotificationPermissionHelper(appComponent.getLocalStore(),
                            new NotificationSettingsOpener((Context) appComponent.zoneProvider.get(), appComponent.provideTokenRefresher(), new AppSettingsOpener((Context) appComponent.zoneProvider.get(), appComponent.provideTokenRefresher())),
                            (ConsentRunner) appComponent.eventBusProvider2.get()), (ConsentRunner) appComponent.eventBusProvider2.get());
                    // TicketActivityInjector assigns the result of the same static call to
                    // FindTicketActivity.imageLoader.
                    activity.buildVariantResolver = AppComponent.createRepository(appComponent);
                    return;
                }
            // Every kind except 0 is treated as the seat reservation screen. It receives only
            // three fields: the injector map, the view model factory and analytics.
            default:
                {
                    SeatReservationActivity activity = (SeatReservationActivity) target;
                    AppComponent appComponent = component;
                    activity.androidInjector = appComponent.provideAndroidInjectorMap();
                    activity.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
                    activity.analytics = (ConsentRunner) appComponent.eventBusProvider2.get();
                    return;
                }
        }
    }
}
