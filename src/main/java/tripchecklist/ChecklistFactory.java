/*
 * Builds a new ChecklistViewModel on each get() by taking one value from each provider and casting
 * it to the matching constructor parameter. Every provider is asked again on each call, in
 * constructor order; settings is unwrapped twice.
 */
package tripchecklist;

import app.tracking.TrackingHelper;
import app.trip.checklist.ClockHolder;
import app.trip.checklist.TripChecklistStoreHolder;
import di.provider.Provider3;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import orders.checklist.ChecklistSettings;
import orders.checklist.ChecklistViewModel;
import orders.checklist.GetChecklistItems;
import orders.checklist.StringResourceProvider;
import theme.StringResolver;

/**
 * The ticket details' trip checklist, made anew on every get() from its providers; {@code settings}
 * holds the shared item builder as a provider (checklist.OrdersChecklistProvider), and the
 * non-European countries lookup (TrackingHelper kind 19) is made here.
 */
public final class ChecklistFactory implements Provider3 {
    /**
     * get() casts each provider's value to a fixed type, so a provider that yields another type
     * fails there with a ClassCastException.
     */
    public final Provider<?> items;
    public final Provider<?> settings;
    public final Provider<?> calendar;
    public final Provider<?> deleteStore;
    public final Provider<?> luggagePolicy;
    public final Provider<?> strings;
    public final Provider<?> ioDispatcher;

    /**
     * The providers are only stored here, so no value is created before get().
     */
    public ChecklistFactory(Provider<?> items, Provider<?> settings, Provider<?> calendar, Provider<?> deleteStore, Provider<?> luggagePolicy, Provider<?> strings, Provider<?> ioDispatcher) {
        this.items = items;
        this.settings = settings;
        this.calendar = calendar;
        this.deleteStore = deleteStore;
        this.luggagePolicy = luggagePolicy;
        this.strings = strings;
        this.ioDispatcher = ioDispatcher;
    }

    @Override
    public final Object get() {
        // Parameters match by position: calendar gives the ClockHolder, deleteStore the
        // TripChecklistStoreHolder, and luggagePolicy the StringResourceProvider. The value of
        // settings.get() must itself be a Provider.
        return new ChecklistViewModel(
                (GetChecklistItems) items.get(),
                (ChecklistSettings) ((Provider<?>) settings.get()).get(),
                new TrackingHelper(19),
                (ClockHolder) calendar.get(),
                (TripChecklistStoreHolder) deleteStore.get(),
                (StringResourceProvider) luggagePolicy.get(),
                (StringResolver) strings.get(),
                (CoroutineDispatcher) ioDispatcher.get());
    }
}
