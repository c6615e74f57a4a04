/*
 * Starts an Adyen payment with a new card, using reservation and session data held on the view
 * model, and passes the result to handleResult; with no available reservation it shows the
 * empty-cart string instead.
 */
package app.payment7

import app.payment7.AdyenCreditCardViewModel as CheckoutViewModel
import app.resource.ids.StringResources
import app.checkout5.CheckoutMapper as StringTransforms

internal suspend fun adyenCreditCardCoroutine(vm: CheckoutViewModel) {
    if (vm.reservationInfo.isAvailable()) {
        // paymentDetails, sessionData and numericId must be set beforehand, or the non-null
        // assertions throw.
        val result = vm.startAdyenCreditCardPayment.execute(
            vm.reservationInfo.code,
            vm.reservationInfo.label,
            vm.paymentDetails!!,
            vm.reservationInfo.token,
            vm.sessionData!!,
            vm.reservationInfo.numericId!!,
            vm.shouldStoreCardRemotely,
            vm.reservationInfo.fallbackValue,
            if (vm.shouldStoreCardRemotely) {
                // A shopper reference is built only when the card is stored remotely: the
                // installation id, SHA-256 hex encoded, or the raw id if hashing returns null.
                val rawReference = vm.shopperReferenceProvider.config.getOrCreateInstallationId()
                StringTransforms(0).sha256Hex(rawReference) ?: rawReference
            } else null,
            vm.userAgent,
            vm.acceptHeader
        )

        vm.handleResult(result)
    } else {
        vm.showError(vm.stringFromResId.getStringResource(StringResources.cart_tickets_empty_text))
    }
}
