/*
 * Relays a readiness answer to its checker, then runs the callback.
 */
package googlepay

import functions.ZeroArgFunction
import com.adyen.checkout.components.core.PaymentMethod

class GooglePayResultHandler(
    val checker: GooglePayReadinessChecker,
    val onResult: ZeroArgFunction,
) {

    fun notifyReadiness(isReady: Boolean, paymentMethod: PaymentMethod) {
        // This is set before invoking, so the callback sees the new value.
        checker.isReady = isReady
        onResult.invoke();
    }

}
