package app.flavor;

import app.availability.AvailabilityListener;
import app.availability.RtiNotificationStoreHolder;
import app.availability.RtiNotificationStoreProvider;
import app.config4.AppFlavorResolver;
import app.rti.RtiNotification;
import app.trip.TripMetadata;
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

    /**
     * Tells the traveller that the trip can now be followed in real time; the notification opens
     * the trip's real-time screen through the deep link of the app's flavor (held by holder).
     */
    @Override
    public void invoke(String orderUid, String tripUid, TripMetadata tripMetadata) {
        tracker.show(new RtiNotification((AppFlavorResolver) holder.model.getValue(), orderUid, tripUid));
    }
}
