/*
 * Starts a gesture-handling coroutine: each gesture on the pointer scope is handed to a new
 * GestureBlock built from state.
 */
package app.layout3

import app.helpers.awaitEachGesture

class ActionCoroutine(
    @JvmField val workSpec: W0.PointerInputScope,
    @JvmField val state: TextFieldState?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        workSpec.awaitEachGesture(GestureBlock(state, null))
    }
}
