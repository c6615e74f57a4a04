/*
 * Closes the modal bottom sheet when invoked. It clears the shared visible flag, launches
 * sheetState.hide() in the given scope and then calls the wrapped callback. Because launch returns
 * at once, that callback runs before hiding finishes. Both type values run these same steps.
 */
package app.ui2

import androidx.compose.material.ModalBottomSheetState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetDismissAction(
    val sheetVisible: Ref.BooleanRef,
    val scope: CoroutineScope,
    val onDismiss: () -> Unit,
    val sheetState: ModalBottomSheetState,
    val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                sheetVisible.element = false
                scope.launch { sheetState.hide() }
                onDismiss.invoke()
            }
            else -> {
                sheetVisible.element = false
                scope.launch { sheetState.hide() }
                onDismiss.invoke()
            }
        }
    }
}
