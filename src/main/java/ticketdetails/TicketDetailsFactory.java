package ticketdetails;

import app.ticketdetails.TripDetailsViewModel;
import seatmap.OpenSeatMap;
import hub.ServiceBundle;

/**
 * The ticket details page's factory of its general info view model: each create() makes a new one
 * from {@code bundle}'s providers for the order's trip store and seat map action.
 */
public final class TicketDetailsFactory {
    public final ServiceBundle bundle;

    public TicketDetailsFactory(ServiceBundle bundle) {
        this.bundle = bundle;
    }

    public final TripDetailsViewModel create(OrderUpdater orderTripInfoStore, OpenSeatMap openSeatMap) {
        return bundle.create(orderTripInfoStore, openSeatMap);
    }
}
