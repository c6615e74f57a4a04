package orders.checklist

import app.enums.ValueFlag
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launch block that saves a checklist row's checked state in the trip checklist store; the
 * row starts it on its ioDispatcher and does not wait for the write.
 */
class SaveChecklistItemContinuation(
    private val viewModel: ChecklistItemViewModel,
    private val checked: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val item = viewModel.tripChecklistItem
        val valueEnum = ValueFlag(
            type = item.type,
            flag = checked
        )
        viewModel.saveTripChecklistItem.tripChecklistStore.updateChecklistItem(item.orderNumber, item.tripUid, valueEnum)
    }
}
