/*
 * Builds a new SearchResultsViewModel on each get() call by pulling every dependency from its
 * injected provider and casting it to the type the constructor expects. The providers are kept as
 * constructor properties, so each get() asks them again, and whether they return shared or new
 * instances is up to them. Two arguments are not taken from providers: an EventMapper and a
 * StateMapper are created directly, each with the fixed argument 21.
 */
package app.di.screen

import app.welvolia.ProviderFactory
import app.search.results.SearchResultsViewModel
import app.di4.ServiceFactory
import app.di.ServiceFactory2
import app.di7.SwitchingProvider
import app.di2.ServiceProvider
import app.di3.PriceCalculatorProvider
import tracking.CartTrackingDependencies
import app.coroutine.state.Lookup
import app.coroutine.state.PassengerState
import app.coroutine.state.RefreshCheckoutRoutine
import app.coroutine.state.TripDetailsRepository
import app.ui.state.Registry
import app.telneno.SurveyDependencyProvider
import di.provider.Provider2 as StoreProviderFactory
import app.dispatch9.SearchDispatcher
import ticket.display.DependencyFactory
import tickets.Emitter
import di.provider.Provider2
import di.provider.ValueProvider
import tracking.CardTrackingDependencies
import tracking.CheckoutTrackingDependencies
import tracking.CountryTrackingDependencies
import tracking.Indexer
import tracking.PaymentTrackingDependencies
import tracking.TrackingProvider
import inject.DependencyProvider
import cart.CartClearer
import cart.CartEvents
import cart.SearchCache
import serialization.Serializer
import pricing.PriceCalculator
import app.consent.flow2.ConsentRunner
import deeplink.DeeplinkTripStore
import selection.TicketSelector
import connection.ConnectionItemUiModelFactory
import connection.ConnectionStore
import network.NetworkStatus
import session.SessionStore
import monitoring.Tracker
import user.UserStore
import app.reservation2.StateMapper
import features.FeatureFlags
import feebanner.FeeBannerUiModel
import di.provider.Provider2 as PaymentSwitchingProvider
import app.util3.EventMapper
import app.consent.ConsentHolder
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Each provider must supply the type it is cast to in get(), whatever its property name suggests.
 * For example, analytics must yield a ConsentRunner and cartStore a ConsentHolder. The component
 * argument is not kept as a property.
 */
internal class CheckoutViewModelFactory(
    component: Registry,
    val searchState: SwitchingProvider,
    val passengerState: Lookup,
    val priceCalculator: PriceCalculatorProvider,
    val seatSelector: DependencyFactory,
    val bookingTotals: ServiceFactory,
    val ticketValidator: ServiceFactory,
    val cartUpdated: DependencyProvider,
    val cartStore: DependencyProvider,
    val clearCart: DependencyProvider,
    val analytics: DependencyProvider,
    val paymentSettings: ServiceFactory2,
    val paymentMethodStore: ProviderFactory,
    val cardPaymentHandler: TrackingProvider,
    val checkoutState: Indexer,
    val voucherStore: StoreProviderFactory,
    val deeplinkTripStore: DependencyProvider,
    val ticketSelector: SurveyDependencyProvider,
    val connectionStore: SurveyDependencyProvider,
    val networkStatus: Emitter,
    val sessionStore: SwitchingProvider,
    val tracker: PaymentSwitchingProvider,
    val serializer: DependencyProvider,
    val userStore: ServiceFactory2,
    val featureFlags: ServiceProvider,
    val connectionItemHost: ValueProvider,
    val feeBannerHost: ValueProvider,
    val mainDispatcherProvider: DependencyProvider,
    val ioDispatcherProvider: DependencyProvider
) : Provider2 {
    /**
     * Arguments are positional, so their order must follow the SearchResultsViewModel constructor.
     * A provider yielding any other type fails here with ClassCastException. connectionItemHost
     * and feeBannerHost are read through value rather than get(). Both dispatcher providers must
     * yield CoroutineDispatcher instances, with the main one passed before the io one.
     */
    override fun get(): Any = SearchResultsViewModel(searchState.get() as TripDetailsRepository, passengerState.get() as PassengerState, priceCalculator.get() as PriceCalculator, seatSelector.get() as SearchDispatcher, bookingTotals.get() as CartTrackingDependencies, ticketValidator.get() as RefreshCheckoutRoutine, cartUpdated.get() as CartEvents, cartStore.get() as ConsentHolder, clearCart.get() as CartClearer, analytics.get() as ConsentRunner, paymentSettings.get() as CountryTrackingDependencies, paymentMethodStore.get() as PaymentTrackingDependencies, cardPaymentHandler.get() as CardTrackingDependencies, checkoutState.get() as CheckoutTrackingDependencies, voucherStore.get() as SearchCache, EventMapper(21), deeplinkTripStore.get() as DeeplinkTripStore, ticketSelector.get() as TicketSelector, connectionStore.get() as ConnectionStore, networkStatus.get() as NetworkStatus, sessionStore.get() as SessionStore, tracker.get() as Tracker, serializer.get() as Serializer, userStore.get() as UserStore, StateMapper(21), featureFlags.get() as FeatureFlags, connectionItemHost.value as ConnectionItemUiModelFactory, feeBannerHost.value as FeeBannerUiModel, mainDispatcherProvider.get() as CoroutineDispatcher, ioDispatcherProvider.get() as CoroutineDispatcher)
}
