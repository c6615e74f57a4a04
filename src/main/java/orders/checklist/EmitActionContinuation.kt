package orders.checklist

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The launch block that sends a checklist action to the screen; a null action is never sent. */
class EmitActionContinuation(
    private val action: ChecklistAction?,
    private val viewModel: ChecklistViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (action != null) {
            viewModel.actions.send(action)
        }
    }
}
