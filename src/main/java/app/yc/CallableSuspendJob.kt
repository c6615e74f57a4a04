/*
 * Runs a Callable on the caller's context, then switches to the owner's dispatcher to refresh
 * checkout with its result; exceptions from call propagate.
 */
package app.yc

import app.checkout5.CheckoutMapper
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable

class CallableSuspendJob(
    val task: Callable<*>,
    val owner: SurveyStorage,
    val callback: CheckoutMapper
) {
    suspend fun run() {
        val value = task.call()
        val dispatcher = owner.dispatcher
        withContext(dispatcher) {
            RefreshCheckoutJob(owner, callback, value).run()
        }
    }
}
