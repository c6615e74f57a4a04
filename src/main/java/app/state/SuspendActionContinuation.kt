/*
 * Wraps a plain one-argument function as a suspending two-argument lambda on the internal
 * SuspendLambda base, reachable via the file-level suppression. Each call copies itself with the
 * argument stored, runs the function on it and returns Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SuspendActionContinuation(
    private val function: (Any?) -> Unit,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    (Any?, Continuation<Any?>) -> Any? {

    private var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return SuspendActionContinuation(
            function,
            completion as Continuation<Any?>
        ).apply {
            this.value = value
        }
    }

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? {
        return (create(value, completion) as SuspendActionContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return result.let {
            // A failed result is rethrown here, so the function is skipped.
            it.getOrThrow()
            function(value)
            Unit
        }
    }
}
