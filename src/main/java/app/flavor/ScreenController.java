package app.flavor;

import app.availability.AvailabilityListener;
import app.availability.RtiNotificationStoreHolder;
import app.availability.RtiNotificationStoreProvider;
import app.consent.flow2.ConsentRunner;
import braze.BrazeConfigurationHolder;
import braze.BrazeEventLogger;
import notification.NotificationHelper;

/**
 * Constructor-injected holder of seven collaborators, all in final fields. Field names do not
 * match their types, so go by the declared type when wiring or reading them.
 */
public final class ScreenController implements AvailabilityListener {
    public final ModelHolder holder;
    public final RtiNotificationStoreHolder navigator;
    public final RtiNotificationStoreProvider router;
    public final NotificationHelper tracker;
    public final ConsentRunner logger;
    public final BrazeEventLogger settings;
    public final BrazeConfigurationHolder resolver;

    public ScreenController(ModelHolder holder, RtiNotificationStoreHolder navigator, RtiNotificationStoreProvider router, NotificationHelper tracker, ConsentRunner logger, BrazeEventLogger settings, BrazeConfigurationHolder resolver) {
        this.holder = holder;
        this.navigator = navigator;
        this.router = router;
        this.tracker = tracker;
        this.logger = logger;
        this.settings = settings;
        this.resolver = resolver;
    }
}
