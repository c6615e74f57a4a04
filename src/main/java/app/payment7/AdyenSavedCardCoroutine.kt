/*
 * Pays with a saved card by resolving the card, starting the Adyen saved-card payment with its
 * shopper reference and passing the result to handleResult; with no available reservation it shows
 * the empty-cart string.
 */
package app.payment7

import app.payment7.AdyenCreditCardViewModel as CheckoutViewModel
import app.resource.ids.StringResources

internal suspend fun adyenSavedCardCoroutine(vm: CheckoutViewModel) {
    if (vm.reservationInfo.isAvailable()) {
        val recentId = vm.recentPaymentId

        // A card that is already selected is kept; otherwise it is looked up by recentPaymentId,
        // and if neither gives a card, selectedCard!! below throws.
        if (vm.selectedCard == null) {
            vm.selectedCard = vm.getAdyenCreditCardPaymentData.adyenCreditCardPaymentDataLocalStore.getCardById(recentId)
        }

        val result = vm.startAdyenSavedCreditCardPayment.execute(
            vm.reservationInfo.code,
            vm.reservationInfo.label,
            vm.paymentDetails!!,
            vm.reservationInfo.token,
            vm.sessionData!!,
            vm.reservationInfo.numericId!!,
            "application/json; charset=utf-8",
            vm.userAgent,
            vm.selectedCard!!.shopperReference
        )

        vm.handleResult(result)
    } else {
        vm.showError(vm.stringFromResId.getStringResource(StringResources.cart_tickets_empty_text))
    }
}
