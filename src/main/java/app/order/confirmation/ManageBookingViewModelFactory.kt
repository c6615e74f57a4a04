/*
 * Keeps the manage-booking view model's two factories, order store and dispatchers, and passes
 * them on when a view model is requested.
 */
package app.order.confirmation

import ticketdetails.OrderUpdater
import kotlinx.coroutines.CoroutineDispatcher

/** Builds the manage-booking screen's view model from its injected parts. */
class ManageBookingViewModelFactory(
    private val manageBookingUiModelFactory: ManageBookingUiModelFactory,
    private val bookingNumberUiModelFactory: BookingNumberUiModelFactory,
    private val orderTripInfoStore: OrderUpdater,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Every call returns a fresh view model. Both dispatchers have the same type, so swapping them
     * would still compile; mainDispatcher must come before ioDispatcher.
     */
    fun create(): ManageBookingViewModel = ManageBookingViewModel(
        manageBookingUiModelFactory, bookingNumberUiModelFactory, orderTripInfoStore, mainDispatcher, ioDispatcher,
    )
}
