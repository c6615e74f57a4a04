package app.ticketdetails

import kotlinx.coroutines.CoroutineScope

/** Collects the passengers and extras card's action state; never returns normally. */
class StartupCoroutine(
    val viewModel: TripDetailsViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Collection runs in the launching coroutine and stops only when that coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.passengersAndExtrasCardUiModel.actionState.collect(CardActionCollector)
    }
}
