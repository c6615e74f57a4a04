/*
 * Handles the two events SwishFragment observes, and the type picks the branch. Type 0 opens the
 * finish-payment screen with the order details and then finishes the activity. Other types hand a
 * payment action to the QR code component.
 */
package app.payment.swish

import payment5.OrderSuccess

internal class SwishActionHandler(
    private val fragment: SwishFragment,
    val type: Int,
): Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                value as OrderSuccess
                with(value) {
                    fragment.paymentExternalNavigator.openFinishPayment(
                        fragment.requireActivity(),
                        orderId,
                        downloadHash,
                        paymentMethod,
                        psp,
                        email,
                    )
                }
                fragment.navigator.activity.finish()
            }
            else -> {
                val action = value as PaymentAction
                // This flag is set before the action is handled, so that the delayed check in
                // onResume can report a redirect that returns no intent.
                fragment.redirectPending = true
                fragment.qrCodeComponent.get().handleAction(action.action, fragment.requireActivity())
            }
        }
    }
}
