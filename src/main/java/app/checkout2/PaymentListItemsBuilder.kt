/*
 * Turns the available payment methods into radio button rows for the payment view model, one row
 * per method and in the same order. For each method it picks a saved payment summary. For the
 * method of the current reservation selection the summary follows the selection's id; for every
 * other method it is the most recently used summary. That summary feeds the row's subtitle, the
 * PaymentSelection stored in its PaymentMethodData, and the card brand icon for ADYEN_CC. The last
 * row is flagged by skipDivider, which drops its divider and sets the Paysafe description's
 * collapsed state to false.
 */
package app.checkout2

import app.cart6.Layout2
import app.passenger3.NoSavedPaymentId as NoPaymentId
import app.passenger3.NonSavablePayment
import app.passenger3.UnknownPaymentId as OtherPaymentId
import app.passenger3.SavablePayment
import app.passenger3.SavedPaymentId
import app.payment5.PaymentMethod3
import app.payment6.CreditCardBrandResolver
import app.ui.widgets2.RadioButtonData
import app.ui.widgets2.RadioButtonDescriptionData
import android.view.View.generateViewId
import app.payment.icons.PaymentMethodDrawableResourceResolver.imageResourceFor as iconResIdFor

internal suspend fun PaymentViewModel.buildPaymentListItems(): List<RadioButtonData> {
    val selectedPayment = getReservationSelectedPayment.resolvePaymentMethod()
    val paymentMethods = getAvailablePaymentMethods.getPaymentMethods()

    return paymentMethods.mapIndexed { pos, paymentMethod ->
        val before = paymentMethods.size - 1
        // This is true only for the last index; with 3 methods, only pos 2 gets it.
        val skipDivider = pos == before
        // The selection steers the lookup only when its type matches this method and it is
        // savable; a NonSavablePayment falls through to the recent summary.
        val savedPaymentSummary = if (paymentMethod.type == selectedPayment.paymentType && selectedPayment is SavablePayment) {
            // A SavedPaymentId loads that exact entry, giving null for types other than PAYPAL and
            // ADYEN_CC. NoPaymentId means no summary, and OtherPaymentId falls back to the recent
            // one.
            when (val paymentId = selectedPayment.paymentId) {
                is SavedPaymentId -> when (selectedPayment.paymentType) {
                    PaymentMethod3.PAYPAL -> getSavedPaymentSummary.paypal.loadPaymentDetails(paymentId.localId)
                    PaymentMethod3.ADYEN_CC -> getSavedPaymentSummary.creditCards.getAdyenCard(paymentId.localId)
                    else -> null
                }
                is NoPaymentId -> null
                is OtherPaymentId -> getRecentUsedSavedPaymentSummary.getSavedPaymentSummary(paymentMethod)
            }
        } else {
            getRecentUsedSavedPaymentSummary.getSavedPaymentSummary(paymentMethod)
        }

        RadioButtonData(
            // every row gets a fresh view id
            generateViewId(),
            paymentMethod.title,
            if (savedPaymentSummary != null && paymentMethod.type == savedPaymentSummary.paymentType) {
                // This is shown only when the summary's type equals the method's type.
                savedPaymentSummary.shortVersion
            } else {
                ""
            },
            PaymentMethodData(
                paymentMethod,
                if (paymentMethod.savePaymentInfoAllowed) {
                    // A savable method records the summary's localId, or NoPaymentId when no
                    // summary was found, so the row's data names the saved entry it displays.
                    SavablePayment(paymentMethod.type, when (savedPaymentSummary) {
                        null -> NoPaymentId
                        else -> SavedPaymentId(savedPaymentSummary.localId)
                    })
                } else {
                    // A non-savable method ignores any summary in its selection.
                    NonSavablePayment(paymentMethod.type)
                }
            ),
            paymentMethod.type == selectedPayment.paymentType,
            if (paymentMethod.type == PaymentMethod3.ADYEN_CC && savedPaymentSummary != null) {
                // For a card with a summary, the icon comes from the stored card's brand; when no
                // brand image is found, the generic ADYEN_CC icon is used.
                val creditCardData = getAdyenCreditCardPaymentData.adyenCreditCardPaymentDataLocalStore.getCardById(savedPaymentSummary.localId)
                val brandName = creditCardData?.brandName
                CreditCardBrandResolver.findByBrandName(brandName)?.imageResourceId ?: iconResIdFor(PaymentMethod3.ADYEN_CC)
            } else {
                iconResIdFor(paymentMethod.type)
            },
            when (paymentMethod.type) {
                PaymentMethod3.PAYSAFE -> {
                    // paySafeDescriptionUiModel is shared and overwritten on every build. It is
                    // collapsed unless Paysafe is the last row.
                    paySafeDescriptionUiModel.invoiceCollapsedState.set(!skipDivider)
                    RadioButtonDescriptionData(
                        Layout2.view_paysafe_description,
                        paySafeDescriptionUiModel
                    )
                }
                else -> {
                    // Other methods get a divider below them, except on the last row.
                    if (skipDivider) {
                        null
                    } else {
                        RadioButtonDescriptionData(
                            Layout2.view_payment_method_divider,
                            null
                        )
                    }
                }
            }
        )
    }
}
