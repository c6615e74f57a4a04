// Stands in for the Adyen checkout Android SDK's component state (PaymentComponentState, which no registry
// serves), under the names the sources give it: the payment data a component would submit and whether the
// shopper's input is valid and the component ready. No state here ever pays.
package checkout

import com.adyen.checkout.components.core.PaymentComponentData

open class CartExpiredEvent(
    val componentData: PaymentComponentData<*>,
    val isInputValid: Boolean,
    val isReady: Boolean,
)

/** The check the SDK makes before a state may be submitted. */
object StateChecks {
    @JvmStatic
    fun isValid(state: CartExpiredEvent): Boolean = state.isInputValid && state.isReady
}
