package app.ticketdetails

import app.paypal.checkout.PaymentStateCollector as ViewModelCollector
import kotlinx.coroutines.CoroutineScope

/** Collects trip info updates from the order store; never returns normally. */
class ObserveDataCoroutine(
    val viewModel: TripDetailsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = this.viewModel
        // Every trip info update goes to this view model until the launching coroutine is
        // cancelled.
        viewModel.orderTripInfoStore.updateEventsFlow.collect(ViewModelCollector(6, viewModel))
    }
}
