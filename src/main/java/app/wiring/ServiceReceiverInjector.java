/*
 * Fills the injectable fields of the push service (kind 0) or the geofencing receiver (any other
 * kind) from one AppComponent. Most fields come straight from providers. The notification guards
 * are assembled here from several provider values, and a target of the wrong type fails its cast.
 */
package app.wiring;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import de.braberio.notification.ui.FusionPushService;

import de.braberio.orders.ui.geofencing.RegisterGeofencingReceiver;

import injection.ActivityInjector;

import app.analytics.adjust.AdjustInitializer;

import app.mapping.PaymentConfigAdapter;

import notification.NotificationHelper;

import notifications.TripInfoPreference;

import notifications.MarketingPreference;

import notifications.BooleanPreference;

import app.preference.PreferenceGate;

import app.notification3.NotificationIntentFactory;

import app.notification3.ActivityCounter;

import app.analytics3.ServiceHub;

import guard.NotificationGuard;

import rebooking.RebookingSource;

import androidx.work.WorkManager;

import app.push.braze.BrazeInitializer;

import app.support2.ThreadLocalHolder;

import com.google.android.gms.location.GeofencingClient;

public final class ServiceReceiverInjector implements ActivityInjector {
    public final int kind;
    public final AppComponent component;

    public ServiceReceiverInjector(AppComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final void injectMembers(Object target) {
        switch (kind) {
            case 0:
                {
                    FusionPushService service = (FusionPushService) target;
                    AppComponent appComponent = component;
                    service.androidInjector = appComponent.provideAndroidInjectorMap();
                    service.adjustGuard = (AdjustInitializer) appComponent.adjustInitializerProvider.get();
                    // This guard is built from a constant argument alone and uses no component
                    // provider.
                    service.adjustUninstallNotificationGuard = new PaymentConfigAdapter(17);
                    // The delay and default guards get identical constructor arguments but remain
                    // two separate ServiceHub objects.
                    service.delayNotificationGuard = new ServiceHub((NotificationHelper) appComponent.kernelProvider.get(), (TripInfoPreference) appComponent.tripInfoPreferenceProvider.get(),
                            (PreferenceGate) appComponent.preferenceGateProvider.get(), (NotificationIntentFactory) appComponent.notificationIntentFactoryProvider.get());
                    service.defaultNotificationGuard = new ServiceHub((NotificationHelper) appComponent.kernelProvider.get(), (TripInfoPreference) appComponent.tripInfoPreferenceProvider.get(),
                            (PreferenceGate) appComponent.preferenceGateProvider.get(), (NotificationIntentFactory) appComponent.notificationIntentFactoryProvider.get());
                    // The cancellation guard pairs the notification helper with the value from
                    // notificationsProvider, cast to RebookingSource.
                    service.cancellationNotificationGuard = new NotificationGuard((NotificationHelper) appComponent.kernelProvider.get(), (RebookingSource) appComponent.notificationsProvider.get());
                    service.appVisibilityMonitor = (ActivityCounter) appComponent.startedCountProvider.get();
                    service.workManager = (WorkManager) appComponent.workManagerProvider.get();
                    // Unlike the two guards above, this ServiceHub takes the notification manager
                    // and three preferences, the same inputs MainActivityInjector uses for
                    // MainActivity's measurement field.
                    service.isNotificationEnabled = new ServiceHub((NotificationManagerCompat) appComponent.notificationManagerProvider.get(), (TripInfoPreference) appComponent.tripInfoPreferenceProvider.get(),
                            (MarketingPreference) appComponent.marketingPreferenceProvider.get(), (BooleanPreference) appComponent.booleanPreferenceProvider.get());
                    service.brazeGuard = (BrazeInitializer) appComponent.brazeGuardProvider.get();
                    return;
                }
            // Every kind except 0 is treated as the geofencing receiver.
            default:
                {
                    RegisterGeofencingReceiver receiver = (RegisterGeofencingReceiver) target;
                    AppComponent appComponent = component;
                    receiver.androidInjector = appComponent.provideAndroidInjectorMap();
                    // addGeofence combines the Context, the GeofencingClient from locationProvider
                    // and a dependency from a static helper on the component.
                    receiver.addGeofence = new ThreadLocalHolder((Context) appComponent.zoneProvider.get(), (GeofencingClient) appComponent.locationProvider.get(), AppComponent.provideGeofencingDependency(appComponent));
                    return;
                }
        }
    }
}
