package tripdetails;

import app.managebooking.SeatMapResources;
import app.managebooking.SeatMapUseCases;
import di.provider.Provider3;
import javax.inject.Provider;

/**
 * The ticket details' seat map use cases (kind 3): the train coaches' and the bus seats' lookups,
 * both on the seat map resources that {@code resources} gives (app.booking.store.ServiceProviderFactory
 * kind 9). A new object on every get().
 */
public final class TripDetailsFactory implements Provider3 {
    public final int kind;
    public final Provider<?> resources;

    public TripDetailsFactory(int kind, Provider<?> resources) {
        this.kind = kind;
        this.resources = resources;
    }

    @Override
    public final Object get() {
        if (kind != 3) {
            throw new IllegalStateException("No trip details binding of kind " + kind);
        }
        SeatMapResources coaches = (SeatMapResources) resources.get();
        SeatMapResources busSeats = (SeatMapResources) resources.get();
        return new SeatMapUseCases(coaches, busSeats);
    }
}
