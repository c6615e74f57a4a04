/*
 * Builds either an RtiViewModel or a TripRtiViewModel from the same six injected providers; which
 * constructor was called decides which one. Both constructors take the same parameter types in
 * different orders, so Java picks the overload by argument order: a ServiceFactory first gives
 * mode 0, and a DependencyFactory first gives mode 1. Each get() call asks all six providers again
 * and casts their results.
 */
package app.tripdetails;

import app.factory.DependencyFactory;
import app.storage.ServiceFactory;
import app.order.notifications.OrderTripMapper;
import app.order.notifications.ShouldShowRtiUi;
import app.availability.RtiAvailabilityUseCase;
import app.consent.flow2.ConsentRunner;
import app.trip.TripRtiViewModel;
import theme.StringResolver;

public final class ServiceProvider implements di.provider.Factory {
    // 0 builds RtiViewModel, otherwise TripRtiViewModel
    public final int mode;
    /**
     * In both modes context must yield RtiAvailabilityUseCase, orderProvider OrderTripMapper,
     * tripProvider ConsentRunner, networkProvider ShouldShowRtiUi, sessionProvider StringResolver
     * and analyticsProvider a CoroutineDispatcher.
     */
    public final DependencyFactory context;
    public final di.provider.Provider2 orderProvider;
    public final di.provider.Provider2 tripProvider;
    public final ServiceFactory networkProvider;
    public final app.telneno.DependencyProvider sessionProvider;
    public final di.provider.Provider2 analyticsProvider;

    /**
     * Mode 0. orderProvider, tripProvider and analyticsProvider share a type, so passing them in
     * the wrong slots compiles and only shows up as a ClassCastException in get() when the objects
     * do not fit.
     */
    public ServiceProvider(ServiceFactory networkProvider, di.provider.Provider2 orderProvider, DependencyFactory context, di.provider.Provider2 tripProvider, app.telneno.DependencyProvider sessionProvider, di.provider.Provider2 analyticsProvider) {
        this.mode = 0;
        this.networkProvider = networkProvider;
        this.orderProvider = orderProvider;
        this.context = context;
        this.tripProvider = tripProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Mode 1. Here orderProvider and tripProvider are the adjacent second and third Provider2
     * arguments, unlike the second and fourth slots of the mode 0 constructor.
     */
    public ServiceProvider(DependencyFactory context, di.provider.Provider2 orderProvider, di.provider.Provider2 tripProvider, ServiceFactory networkProvider, app.telneno.DependencyProvider sessionProvider, di.provider.Provider2 analyticsProvider) {
        this.mode = 1;
        this.context = context;
        this.orderProvider = orderProvider;
        this.tripProvider = tripProvider;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0: {
                ShouldShowRtiUi shouldShowRtiUi = (ShouldShowRtiUi) this.networkProvider.get();
                OrderTripMapper orderTripMapper = (OrderTripMapper) this.orderProvider.get();
                RtiAvailabilityUseCase rtiAvailabilityUseCase = (RtiAvailabilityUseCase) this.context.get();
                ConsentRunner consentRunner = (ConsentRunner) this.tripProvider.get();
                StringResolver stringResolver = (StringResolver) this.sessionProvider.get();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = (kotlinx.coroutines.CoroutineDispatcher) this.analyticsProvider.get();
                // Both branches pass the same six values, each in its constructor's order. Only the order of the
                // provider calls differs, and each call returns a new view model.
                return new RtiViewModel(shouldShowRtiUi, orderTripMapper, rtiAvailabilityUseCase, consentRunner, stringResolver, ioDispatcher);
            }
            // Only mode 1 reaches this branch, since the constructors set mode to 0 or 1 and
            // nothing else.
            default: {
                RtiAvailabilityUseCase rtiAvailabilityUseCase = (RtiAvailabilityUseCase) this.context.get();
                OrderTripMapper orderTripMapper = (OrderTripMapper) this.orderProvider.get();
                ConsentRunner consentRunner = (ConsentRunner) this.tripProvider.get();
                ShouldShowRtiUi shouldShowRtiUi = (ShouldShowRtiUi) this.networkProvider.get();
                StringResolver stringResolver = (StringResolver) this.sessionProvider.get();
                kotlinx.coroutines.CoroutineDispatcher ioDispatcher = (kotlinx.coroutines.CoroutineDispatcher) this.analyticsProvider.get();
                return new TripRtiViewModel(rtiAvailabilityUseCase, stringResolver, orderTripMapper, shouldShowRtiUi, consentRunner, ioDispatcher);
            }
        }
    }
}
