package seatmap;

import app.checkout.adapters.ModelSerializer;
import app.checkout.adapters.OtherSeatsCount;
import app.consent.flow2.ConsentRunner;
import app.injection.SearchResultsInjector;
import app.managebooking.SeatInfoUiModelFactory;
import app.managebooking.SeatMapStrings;
import app.managebooking.SeatMapUseCases;
import app.managebooking.SeatMapVisitedFactories;
import app.order.notifications.CoreBrands;
import di.provider.Provider3;
import javax.inject.Provider;
import remoteconfig.RemoteConfig2;
import serialization.Serializer;
import theme.StringResolver;

/**
 * The ticket details' seat info section factory, made once from the seven providers that
 * {@code deps} holds (component: remote config, directory: seat map use cases, registry: seat map
 * texts, pending: strings, listener: analytics, options: serializer, state: seat map survey
 * factories); the assigned seats, other seats count and core brand checks are made here.
 */
public final class TicketDetailsInjector implements Provider3 {
    public final SearchResultsInjector deps;
    private SeatInfoUiModelFactory instance;

    public TicketDetailsInjector(SearchResultsInjector deps) {
        this.deps = deps;
    }

    @Override
    public final synchronized Object get() {
        if (instance == null) {
            instance = new SeatInfoUiModelFactory(
                    (RemoteConfig2) ((Provider<?>) deps.component).get(),
                    (SeatMapUseCases) ((Provider<?>) deps.directory).get(),
                    (SeatMapStrings) ((Provider<?>) deps.registry).get(),
                    new ModelSerializer(),
                    (StringResolver) ((Provider<?>) deps.pending).get(),
                    new OtherSeatsCount(),
                    new CoreBrands(),
                    (ConsentRunner) ((Provider<?>) deps.listener).get(),
                    (Serializer) ((Provider<?>) deps.options).get(),
                    (SeatMapVisitedFactories) ((Provider<?>) deps.state).get());
        }
        return instance;
    }
}
