package checklist;

import app.braberio.integration.IntegrationHub;
import app.consent.flow2.ConsentRunner;
import app.trip.checklist.TripChecklistStoreCarrier;
import di.provider.Provider3;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import orders.checklist.ChecklistSettings;

/**
 * The trip checklist's item builder, made once from the three providers {@code hub} holds (kind 10:
 * first the store that saves an item's checked flag, second the analytics, third the dispatcher the
 * save runs on).
 */
public final class OrdersChecklistProvider implements Provider3 {
    public final IntegrationHub hub;
    private ChecklistSettings instance;

    public OrdersChecklistProvider(IntegrationHub hub) {
        this.hub = hub;
    }

    @Override
    public final synchronized Object get() {
        if (instance == null) {
            instance = new ChecklistSettings(
                    (TripChecklistStoreCarrier) ((Provider<?>) hub.first).get(),
                    (ConsentRunner) ((Provider<?>) hub.second).get(),
                    (CoroutineDispatcher) ((Provider<?>) hub.third).get());
        }
        return instance;
    }
}
