/*
 * Wraps opening a picker as a suspend function of a CoroutineScope.
 */
package picker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine that opens [controller]'s picker. */
class PickerJob(
    val controller: PickerController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Scope unread; ends when openPicker returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = controller.openPicker()
}
