/*
 * Saves a recurring PayPal payment method through the view model's saver and reports only failure:
 * a false result becomes a one-shot FailedToSavePaymentMethod event with a localized message, and
 * success posts nothing.
 */
package app.paypal.checkout

import app.payment5.PaymentRecurringDetails
import app.payment5.PayPalPaymentData
import app.event.ConsumableEvent
import app.resources.R

internal class CheckPaymentAccessLambda(
    private val viewModel: PayPalViewModel2,
    private val recurringInfo: PaymentRecurringDetails,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The token is asserted non-null; SubmitPayPalPaymentLambda launches this only after
        // rejecting a null or blank token.
        val paymentSaved = viewModel.payPalPaymentSaver.save(
            PayPalPaymentData(
                recurringInfo.paymentMethodToken!!,
                recurringInfo.description,
            ),
        )
        if (!paymentSaved) {
            viewModel.mutableEvents.postValue(
                ConsumableEvent(
                    FailedToSavePaymentMethod(
                        viewModel.stringResolver.getStringResource(
                            R.string.saved_payment_access_error_unknown,
                        ),
                    ),
                ),
            )
        }
    }
}
