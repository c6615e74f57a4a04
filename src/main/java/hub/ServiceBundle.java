package hub;

import app.consent.flow2.ConsentRunner;
import app.ticketdetails.TripDetailsViewModel;
import seatmap.OpenSeatMap;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import moreinfo.MoreInfoUiModel;
import orders.checklist.ChecklistViewModel;
import passengers.PassengersAndExtrasCardUiModel;
import ticketdetails.OrderUpdater;

/**
 * The providers of the ticket details' general info view model (kind 13): the passengers and extras
 * card, the trip checklist, the analytics and the main and IO dispatchers. create() makes the view
 * model for one order's trip store and seat map action; its more info section is made there.
 */
public final class ServiceBundle {
    public final Provider<?> passengersAndExtras;
    public final Provider<?> tripChecklist;
    public final Provider<?> analytics;
    public final Provider<?> mainDispatcher;
    public final Provider<?> ioDispatcher;
    public final int kind;

    public ServiceBundle(Provider<?> passengersAndExtras, Provider<?> tripChecklist, Provider<?> analytics, Provider<?> mainDispatcher, Provider<?> ioDispatcher, int kind) {
        this.passengersAndExtras = passengersAndExtras;
        this.tripChecklist = tripChecklist;
        this.analytics = analytics;
        this.mainDispatcher = mainDispatcher;
        this.ioDispatcher = ioDispatcher;
        this.kind = kind;
    }

    public final TripDetailsViewModel create(OrderUpdater orderTripInfoStore, OpenSeatMap openSeatMap) {
        return new TripDetailsViewModel(
                (PassengersAndExtrasCardUiModel) passengersAndExtras.get(),
                (ChecklistViewModel) tripChecklist.get(),
                new MoreInfoUiModel(),
                (ConsentRunner) analytics.get(),
                orderTripInfoStore,
                openSeatMap,
                (CoroutineDispatcher) mainDispatcher.get(),
                (CoroutineDispatcher) ioDispatcher.get());
    }
}
