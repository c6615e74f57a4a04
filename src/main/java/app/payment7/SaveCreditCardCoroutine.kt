/*
 * Maps remote Adyen card data into the local card model, masking the reported last digits, then
 * checks the result with hasSavedAdyenCreditCard; a false result is logged and posted as an error
 * navigation event.
 */
package app.payment7

import app.payment7.AdyenCreditCardViewModel as CheckoutViewModel
import app.event.ConsumableEvent
import app.logging.Logger
import app.resource.ids.StringResources
import app.util.mappers.ModelMappers
import de.braberio.network.entity.payment.creditcard.RemoteAdyenCreditCardPaymentData
import app.payment5.AdyenCreditCardPaymentData
import payment3.AdyenCreditCardSavedChecker

internal suspend fun saveCreditCardCoroutine(viewModel: CheckoutViewModel, creditCardPaymentData: RemoteAdyenCreditCardPaymentData) {
    val savedCardsForChecks = viewModel.saveAdyenCreditCardPaymentData
    val creditCardCompletionData = creditCardPaymentData.run {
        // The count passed to maskLastDigits grows with the input length: up to 4 characters uses
        // the full length, 5–8 uses 2, 9–11 uses 3 and longer uses 4, so "123456" gives
        // maskLastDigits(2, "123456"). A null or blank value gives an empty string.
        val mappedLastFourDigits = lastFourDigits?.let { lfd ->
            if (lfd.isBlank()) ""
            else when (lfd.length) {
                in 0..4 -> ModelMappers.maskLastDigits(lfd.length, lfd)
                in 5..8 -> ModelMappers.maskLastDigits(2, lfd)
                in 9..11 -> ModelMappers.maskLastDigits(3, lfd)
                else -> ModelMappers.maskLastDigits(4, lfd)
            }
        } ?: ""
        // Brand, recurring detail reference and shopper reference are copied unchanged, while the
        // expiry values become strings through toString.
        AdyenCreditCardPaymentData(
            brandName = cardBrand,
            maskedNumber = mappedLastFourDigits,
            expirationMonth = expiryMonth.toString(),
            expirationYear = expiryYear.toString(),
            recurringDetailReference = recurringDetailReference,
            shopperReference = shopperReference
        )
    }
    // The card is stored locally. If storing fails, the error is
    // logged and an error navigation event is emitted.
    if (!savedCardsForChecks.hasSavedAdyenCreditCard(
            creditCardCompletionData
        )
    ) {
        Logger.error(IllegalStateException("Couldn't save credit card payment details locally"))
        viewModel.mutableNavigation.postValue(ConsumableEvent(ShowErrorNavigation(StringResources.saved_payment_access_error_unknown)))
    }
}
