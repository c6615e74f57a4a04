/*
 * A two-argument suspend lambda that builds a flow from scope through m4.p_2 and r0.K0_2. It
 * collects that flow with an X.D_2 collector over host, environment, session and config, and calls
 * W_2.i(host) once collection returns or throws. label drives resumption: 0 starts collection, 1
 * resumes after a suspension, and any other value throws IllegalStateException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.layout3

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CoroutineTask(
    val host: a0_2,
    val scope: r0.W_2,
    val environment: r1.F_2,
    val session: m0.K_2<*>,
    val config: r1.o_2,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * Builds a fresh instance over the same five values and the new completion, which then starts
     * at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CoroutineTask(
            this.host,
            this.scope,
            this.environment,
            this.session,
            this.config,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as CoroutineTask).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val host = this.host
        // The host is released once collection ends, whether normally or by failure.
        when (this.label) {
            0 -> {
                result.getOrThrow()
                try {
                    val flow = m4.p_2(r0.K0_2(c0.h_2(this.scope, 3), null))
                    val collector = X.D_2(host, this.environment, this.session, this.config, 1)
                    // label is set to 1 before collection starts, so a resume after suspension
                    // enters branch 1 instead of starting collection again.
                    this.label = 1
                    if (flow.b(collector, this) === suspended) {
                        return suspended
                    }
                } catch (th: Throwable) {
                    W_2.i(host)
                    throw th
                }
            }
            1 -> {
                try {
                    // A failure delivered on resume is rethrown here, after W_2.i(host) runs.
                    result.getOrThrow()
                } catch (th: Throwable) {
                    W_2.i(host)
                    throw th
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        W_2.i(host)
        return Unit
    }
}
