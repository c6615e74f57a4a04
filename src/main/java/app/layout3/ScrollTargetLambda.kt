/*
 * Suspend task that leaves its task scope unused and runs a ScrollDispatchLambdaBody, built from
 * the stored pointer scope and handler, through CoroutineLauncher.scoped.
 */
package app.layout3

import app.coroutines.CoroutineLauncher
import app.coroutines.TaskScope
import app.pointer.PointerScope

class ScrollTargetLambda(
    val pointerScope: PointerScope,
    val handler: GestureHandler
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(taskScope: TaskScope) {
        CoroutineLauncher.scoped(ScrollDispatchLambdaBody(pointerScope, handler))
    }
}
