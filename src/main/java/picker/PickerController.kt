package picker

import kotlinx.coroutines.CoroutineScope

/** Opens a picker from its own [scope] (ReferenceInvoker's default kind starts [PickerJob] there). */
interface PickerController {
    val scope: CoroutineScope

    suspend fun openPicker()
}
