/*
 * Reacts to a payment outcome, with type choosing the branch. With 0 it casts the action to
 * OrderSuccess, opens the finish-payment screen and closes the flow. Any other value casts it to
 * ActionHolder and hands its action to the Google Pay component. A wrong action type throws
 * ClassCastException.
 */
package app.googlepay2

import googlepay.GooglePayActionComponent
import payment5.OrderSuccess

class PaymentResultHandler(private val fragment: GooglePayPaymentFragment, private val type: Int) : (Any) -> Unit {
    override fun invoke(action: Any) {
        when (type) {
            0 -> {
                val orderSuccess = action as OrderSuccess
                fragment.paymentExternalNavigator.openFinishPayment(fragment.requireActivity(), orderSuccess.orderId,
                        orderSuccess.downloadHash, orderSuccess.paymentMethod, orderSuccess.psp, orderSuccess.email)
                fragment.navigator.finish()
            }
            else -> {
                val actionHolder = action as ActionHolder
                // PaymentTaskRunnable with type 0 reads this flag and reports a dismissed
                // challenge if it is still set.
                fragment.pendingResume = true
                (fragment.googlePayComponent.get() as GooglePayActionComponent).run {
                    handleAction(actionHolder.action, fragment.requireActivity())
                }
            }
        }
    }

}
