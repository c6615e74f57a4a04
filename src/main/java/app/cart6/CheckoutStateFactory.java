/*
 * Builds a new CheckoutViewModel each time get() is called, serving as its SwitchingProvider2. The
 * constructor only stores twenty injected providers. get() calls each provider once and casts the
 * result to the type the view model needs. It then adds two objects it builds itself and passes
 * all twenty-two arguments to the CheckoutViewModel constructor. Apart from the stored providers
 * nothing is kept between calls, so whether two view models share a collaborator depends only on
 * what each provider returns.
 */
package app.cart6;

import checkout.CheckoutViewModel;
import app.paypal.checkout.Cursor2;
import app.factory.ExtrasUiModel;
import app.checkout2.PaymentMethodsViewModel;
import app.coroutine.state.TripDetailsRepository;
import app.mapping.BraroBexConnections;
import app.booking2.FeatureFlags;
import app.cart4.CartSummaryViewModel;
import app.objects.ErrorStateHolder;
import app.carrier2.CarrierItemState;
import seatreservation.SeatReservationViewModel;
import checkout2.CheckoutEvents;
import consent6.ConsentsViewModel;
import cart.SearchCache;
import cart.CartProvider;
import checkout.analytics.AnalyticsDependencies;
import theme.StringResolver;
import input.InputState;
import app.reservation2.UiModel;
import config.RemoteConfig2;
import ancillary.AncillaryDisplayTracker;
import ancillary.AncillaryImpressionTracker;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CheckoutStateFactory implements app.provider.SwitchingProvider2 {
    /**
     * The field names do not say what each provider yields; the cast in get() does. This one must
     * return an InputState, and cartProvider must return a SeatReservationViewModel.
     */
    public final Cursor2 fareProvider;
    public final app.di.ServiceFactory cartProvider;
    public final app.di.ServiceFactory analyticsProvider;
    public final app.di.factories.BrazeComponentFactory paymentProvider;
    public final app.factory.ServiceFactory passengerProvider;
    public final app.di.ServiceFactory seatProvider;
    public final app.di.ModuleProvider extrasProvider;
    public final app.di10.ModuleProvider consentProvider;
    /**
     * Must yield a CarrierItemState, which the view model receives tenth.
     */
    public final app.factory.DependencyFactory validatorProvider;
    public final app.update.ProviderFactory formProvider;
    /**
     * Must yield a cart.CartRegistry, not a dispatcher.
     */
    public final providers.DependencyProvider dispatcherProvider;
    public final app.storage.ServiceFactory repositoryProvider;
    public final app.di7.SwitchingProvider apiProvider;
    /**
     * Yields the FeatureFlags, not a dispatcher.
     */
    public final providers.DependencyProvider ioProvider;
    public final app.di7.SwitchingProvider mapperProvider;
    /**
     * Must yield an AncillaryDisplayTracker; bookingProvider supplies the
     * AncillaryImpressionTracker passed right after it.
     */
    public final app.trip.checklist.DependencyProvider tracker;
    public final app.di.ServiceFactory2 bookingProvider;
    public final app.factory.ServiceFactory2 pricingProvider;
    public final app.telneno.DependencyProvider pricesProvider;
    /**
     * Supplies the CoroutineDispatcher passed last, as the view model's IO dispatcher.
     */
    public final providers.DependencyProvider settingsProvider;

    /**
     * Only assigns the fields: no provider is called and nothing is null-checked here, so a
     * missing dependency shows up only when get() runs.
     */
    public CheckoutStateFactory(
            Cursor2 fareProvider,
            app.di.ServiceFactory cartProvider,
            app.di.ServiceFactory analyticsProvider,
            app.di.factories.BrazeComponentFactory paymentProvider,
            app.factory.ServiceFactory passengerProvider,
            app.di.ServiceFactory seatProvider,
            app.di.ModuleProvider extrasProvider,
            app.di10.ModuleProvider consentProvider,
            app.factory.DependencyFactory validatorProvider,
            app.update.ProviderFactory formProvider,
            providers.DependencyProvider dispatcherProvider,
            app.storage.ServiceFactory repositoryProvider,
            app.di7.SwitchingProvider apiProvider,
            providers.DependencyProvider ioProvider,
            app.di7.SwitchingProvider mapperProvider,
            app.trip.checklist.DependencyProvider tracker,
            app.di.ServiceFactory2 bookingProvider,
            app.factory.ServiceFactory2 pricingProvider,
            app.telneno.DependencyProvider pricesProvider,
            providers.DependencyProvider settingsProvider
    ) {
        this.fareProvider = fareProvider;
        this.cartProvider = cartProvider;
        this.analyticsProvider = analyticsProvider;
        this.paymentProvider = paymentProvider;
        this.passengerProvider = passengerProvider;
        this.seatProvider = seatProvider;
        this.extrasProvider = extrasProvider;
        this.consentProvider = consentProvider;
        this.validatorProvider = validatorProvider;
        this.formProvider = formProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiProvider = apiProvider;
        this.ioProvider = ioProvider;
        this.mapperProvider = mapperProvider;
        this.tracker = tracker;
        this.bookingProvider = bookingProvider;
        this.pricingProvider = pricingProvider;
        this.pricesProvider = pricesProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Returns a different CheckoutViewModel on every call and caches nothing, so a caller that
     * needs one instance must keep it.
     */
    @Override
    public final Object get() {
        // Resolve every dependency in constructor order; the error state holder is created fresh
        InputState inputState = (InputState) fareProvider.get();
        // Each cast is checked only at runtime. If a provider returns another type, get() throws
        // ClassCastException at that line and builds no view model.
        SeatReservationViewModel seatReservationViewModel = (SeatReservationViewModel) cartProvider.get();
        ExtrasUiModel extrasUiModel = (ExtrasUiModel) analyticsProvider.get();
        PaymentMethodsViewModel paymentMethodsViewModel = (PaymentMethodsViewModel) paymentProvider.get();
        ConsentsViewModel consentsViewModel = (ConsentsViewModel) passengerProvider.get();
        UiModel uiModel = (UiModel) seatProvider.get();
        CartSummaryViewModel cartSummaryViewModel = (CartSummaryViewModel) extrasProvider.get();
        CheckoutEvents checkoutEvents = (CheckoutEvents) consentProvider.get();
        // Built here rather than injected, so each view model gets its own error state holder.
        ErrorStateHolder errorStateHolder = new ErrorStateHolder();
        CarrierItemState carrierItemState_ = (CarrierItemState) validatorProvider.get();
        SearchCache searchCache = (SearchCache) formProvider.get();
        cart.CartRegistry cartState = (cart.CartRegistry) dispatcherProvider.get();
        CartProvider cartStore = (CartProvider) repositoryProvider.get();
        TripDetailsRepository tripDetailsRepository = (TripDetailsRepository) apiProvider.get();
        // Also built per call, with the fixed argument 21 instead of a provider; changing it
        // affects every view model this factory creates.
        BraroBexConnections braroBexConnections = new BraroBexConnections(21);
        FeatureFlags featureFlags = (FeatureFlags) ioProvider.get();
        RemoteConfig2 remoteConfig = (RemoteConfig2) mapperProvider.get();
        AncillaryDisplayTracker ancillaryData = (AncillaryDisplayTracker) tracker.get();
        AncillaryImpressionTracker ancillaryState = (AncillaryImpressionTracker) bookingProvider.get();
        AnalyticsDependencies analyticsDependencies = (AnalyticsDependencies) pricingProvider.get();
        StringResolver stringResolver = (StringResolver) pricesProvider.get();
        // CheckoutStepAction launches its coroutines on the view model's getIoDispatcher().
        CoroutineDispatcher ioDispatcher = (CoroutineDispatcher) settingsProvider.get();

        // The arguments are positional and follow the constructor's parameter order; the locally
        // built error state holder and BraroBexConnections are the ninth and fifteenth of
        // twenty-two.
        CheckoutViewModel viewModel = new CheckoutViewModel(
                inputState,
                seatReservationViewModel,
                extrasUiModel,
                paymentMethodsViewModel,
                consentsViewModel,
                uiModel,
                cartSummaryViewModel,
                checkoutEvents,
                errorStateHolder,
                carrierItemState_,
                searchCache,
                cartState,
                cartStore,
                tripDetailsRepository,
                braroBexConnections,
                featureFlags,
                remoteConfig,
                ancillaryData,
                ancillaryState,
                analyticsDependencies,
                stringResolver,
                ioDispatcher
        );

        return viewModel;
    }
}
