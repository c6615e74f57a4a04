// Stands in for the Adyen checkout SDK's payment-in-progress handler (not served) under the name the
// sources give it: clicks.ClickAction (kind 11) cancels the payment through it.
package paymentprogress

import com.adyen.checkout.core.exception.CancellationException
import kotlinx.coroutines.Job

/** The running payment's [job]; cancelling ends it with the given cause. */
class PaymentProgressHandler(private val job: Job? = null) {
    fun cancel(cause: CancellationException) {
        job?.cancel(kotlinx.coroutines.CancellationException(cause.message, cause))
    }
}
