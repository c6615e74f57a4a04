/*
 * Pointer-input block that bundles the pointer scope it receives with the stored handler and input
 * state into a PointerGestureLambda, then runs it through CoroutineLauncher.scoped.
 */
package app.layout3

import app.coroutines.CoroutineLauncher
import app.pointer.PointerScope
import app.selection.InputState

class ScrollDispatchLambda(val handler: GestureHandler, val state: InputState) : suspend (PointerScope) -> Unit {

    override suspend fun invoke(pointerScope: PointerScope) {
        val gesture = PointerGestureLambda(pointerScope, handler, state)
        CoroutineLauncher.scoped(gesture)
    }
}
