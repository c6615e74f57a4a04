/*
 * Suspend task that ignores its task scope and runs tap detection on the stored pointer scope,
 * passing a Continuation2 built from the input state and 1.
 */
package app.layout3

import app.coroutines.TaskScope
import app.gestures.TapGestures
import app.pointer.PointerScope
import app.selection.InputState

class ResetSuspendLambda(
    val pointerScope: PointerScope,
    val state: InputState
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(taskScope: TaskScope) {
        val callback = Continuation2(state, 1)
        TapGestures.detect(pointerScope, callback)
    }
}
