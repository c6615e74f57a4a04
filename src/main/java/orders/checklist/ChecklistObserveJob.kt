package orders.checklist

import kotlinx.coroutines.CoroutineScope

/** The launch block that watches the checklist's trip: once the trip is over, its saved checklist is deleted. */
class ChecklistObserveJob(
    private val viewModel: ChecklistViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.tripCompleted.collect { completed ->
            if (completed) {
                viewModel.deleteChecklist()
            }
        }
    }
}
