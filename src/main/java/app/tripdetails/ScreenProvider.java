/*
 * Builds a RebookingViewModel on each get() call by pulling one dependency from each of thirteen
 * injected providers, casting each result to the type the view model needs, and adding a newly
 * constructed CheckoutModelAdapter. The constructor only stores the providers, so nothing is
 * resolved until get() runs, and every get() asks every provider again in field order. What each
 * provider must supply is set by its cast in get(), not by its field name; a provider that returns
 * another type fails there with ClassCastException.
 */
package app.tripdetails;

import app.postbooking.PostBookingLuggageStore;
import app.booking.BookingQrFinder;
import app.checkout5.CheckoutModelAdapter;
import app.order.notifications.FetchOrderUseCase;
import app.order.notifications.OrderTripMapper;
import app.order.notifications.UpdatedTicketsChecker;
import app.batch.RideCancellationChecker;
import app.di.ModuleProvider;
import app.di.ProviderFactory;
import app.consent.flow2.ConsentRunner;
import tickets.RebookingLinkFetcher;

public final class ScreenProvider implements di.provider.Factory {

    /**
     * Must yield an RtiViewModel; stateProvider must yield a TripDetailsViewModel.
     */
    public final ServiceProvider mainProvider;
    public final ModuleProvider stateProvider;
    /**
     * Must yield a PostBookingLuggageStore; the next three fields yield StationVisibilityTracker,
     * BookingQrFinder and QrCodeRenderer, in that order.
     */
    public final app.di.ServiceFactory configProvider;
    public final app.di2.ServiceProvider dispatcherProvider;
    public final app.di4.ServiceFactory routerProvider;
    public final ProviderFactory navigatorProvider;
    /**
     * Must yield FetchOrderUseCase; sessionProvider, analyticsProvider and tripProvider then yield
     * UpdatedTicketsChecker, RideCancellationChecker and OrderTripMapper.
     */
    public final app.di.ServiceFactory repositoryProvider;
    public final app.telneno.DependencyProvider sessionProvider;
    public final app.storage.ServiceFactory analyticsProvider;
    public final di.provider.Provider2 tripProvider;
    /**
     * With the two fields after it, yields RebookingLinkFetcher, ConsentRunner and the
     * CoroutineDispatcher, in that order.
     */
    public final ProviderFactory bookingProvider;
    public final di.provider.Provider2 paymentProvider;
    public final di.provider.Provider2 profileProvider;

    public ScreenProvider(ServiceProvider mainProvider, ModuleProvider stateProvider, app.di.ServiceFactory configProvider, app.di2.ServiceProvider dispatcherProvider, app.di4.ServiceFactory routerProvider, ProviderFactory navigatorProvider, app.di.ServiceFactory repositoryProvider, app.telneno.DependencyProvider sessionProvider, app.storage.ServiceFactory analyticsProvider, di.provider.Provider2 tripProvider, ProviderFactory bookingProvider, di.provider.Provider2 paymentProvider, di.provider.Provider2 profileProvider) {
        this.mainProvider = mainProvider;
        this.stateProvider = stateProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.routerProvider = routerProvider;
        this.navigatorProvider = navigatorProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.tripProvider = tripProvider;
        this.bookingProvider = bookingProvider;
        this.paymentProvider = paymentProvider;
        this.profileProvider = profileProvider;
    }

    @Override
    public final Object get() {
        RtiViewModel rtiViewModel = (RtiViewModel) this.mainProvider.get();
        TripDetailsViewModel tripDetailsViewModel = (TripDetailsViewModel) this.stateProvider.get();
        PostBookingLuggageStore postBookingLuggageStore = (PostBookingLuggageStore) this.configProvider.get();
        StationVisibilityTracker stationVisibilityTracker = (StationVisibilityTracker) this.dispatcherProvider.get();
        BookingQrFinder bookingQrFinder = (BookingQrFinder) this.routerProvider.get();
        QrCodeRenderer qrCodeRenderer = (QrCodeRenderer) this.navigatorProvider.get();
        // The 9 here comes from no provider, and a new adapter is made on every call, so no two
        // view models built here share one.
        CheckoutModelAdapter checkoutModelAdapter = new CheckoutModelAdapter(9);
        FetchOrderUseCase fetchOrderUseCase = (FetchOrderUseCase) this.repositoryProvider.get();
        UpdatedTicketsChecker updatedTicketsChecker = (UpdatedTicketsChecker) this.sessionProvider.get();
        RideCancellationChecker rideCancellationChecker = (RideCancellationChecker) this.analyticsProvider.get();
        OrderTripMapper orderTripMapper = (OrderTripMapper) this.tripProvider.get();
        RebookingLinkFetcher rebookingLinkFetcher = (RebookingLinkFetcher) this.bookingProvider.get();
        ConsentRunner consentRunner = (ConsentRunner) this.paymentProvider.get();
        kotlinx.coroutines.CoroutineDispatcher ioDispatcher = (kotlinx.coroutines.CoroutineDispatcher) this.profileProvider.get();

        // Each call returns a new view model; the arguments appear in the same order as the
        // fetches above.
        return new RebookingViewModel(
                rtiViewModel,
                tripDetailsViewModel,
                postBookingLuggageStore,
                stationVisibilityTracker,
                bookingQrFinder,
                qrCodeRenderer,
                checkoutModelAdapter,
                fetchOrderUseCase,
                updatedTicketsChecker,
                rideCancellationChecker,
                orderTripMapper,
                rebookingLinkFetcher,
                consentRunner,
                ioDispatcher
        );
    }
}
