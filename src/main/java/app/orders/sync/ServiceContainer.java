/*
 * Groups the app Context, a WorkManager, a NotificationHelper, RtiNotificationIntents, a
 * BrazeUserAliasHolder, a BrazeUserDeviceHolder and a PreferenceStore in one object whose public
 * final fields are set once by the constructor and never reassigned.
 */
package app.orders.sync;

import android.content.Context;

import app.braze2.BrazeUserAliasHolder;
import app.braze2.BrazeUserDeviceHolder;
import app.checkout5.CheckoutUtils;
import notification.NotificationHelper;
import app.order.notifications.OrderTripMapper;
import app.rti.RtiNotificationIntents;
import app.ui.state.NoOpTracker;
import androidx.work.WorkManager;

public final class ServiceContainer {

    public final BrazeUserAliasHolder cache;
    public final Context context;
    public final BrazeUserDeviceHolder config;
    public final RtiNotificationIntents analytics;
    public final NotificationHelper notifier;
    public final PreferenceStore preferences;
    public final WorkManager scheduler;

    public ServiceContainer(
            Context context,
            WorkManager scheduler,
            NotificationHelper notifier,
            RtiNotificationIntents analytics,
            NoOpTracker crashReporter,
            OrderTripMapper appGraph,
            CheckoutUtils appComposeView,
            BrazeUserAliasHolder cache,
            BrazeUserDeviceHolder config,
            PreferenceStore preferences) {
        // Each field takes the caller's reference itself, so everything holding this container
        // shares those same instances.
        this.context = context;
        this.scheduler = scheduler;
        this.notifier = notifier;
        this.analytics = analytics;
        this.cache = cache;
        this.config = config;
        this.preferences = preferences;
    }
}
