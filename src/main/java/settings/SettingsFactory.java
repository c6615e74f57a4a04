package settings;

import app.trip.checklist.TripChecklistStoreWrapper;
import di.provider.Provider3;
import javax.inject.Provider;
import orders.checklist.GetChecklistItems;

/**
 * Kind 23: the trip checklist's items lookup on the checklist store that {@code store} gives
 * (app.telneno.DependencyProvider kind 28). A new object on every get().
 */
public final class SettingsFactory implements Provider3 {
    public final int kind;
    public final Provider<?> store;

    public SettingsFactory(int kind, Provider<?> store) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object get() {
        if (kind != 23) {
            throw new IllegalStateException("No settings binding of kind " + kind);
        }
        return new GetChecklistItems((TripChecklistStoreWrapper) store.get());
    }
}
