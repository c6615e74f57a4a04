/*
 * Keeps the state of an Adyen credit card entry form as observable fields for holder name,
 * security code, expiration date, security code length and installment choice, plus a LiveData
 * state. At construction it asks the installment resolver for ADYEN_CC options and turns each one
 * into a dropdown entry, then records whether any entries exist. The encryption, payment-data,
 * formatting and analytics helpers are only stored here.
 */
package app.adyen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.R
import app.checkout3.ItemClickHandler
import app.factory.DerivedCondition
import app.payment.encryption.CreditCardEncryptorHolder
import app.payment3.ExpirationDateFormatter
import app.payment5.AdyenCreditCardPaymentData
import app.payment5.PaymentMethod3 as PaymentMethod
import app.payment6.CreditCardBrand
import app.ui.widgets2.AutoCompleteTextViewData
import app.consent.flow2.ConsentRunner
import androidx.databinding.Observable as a_2
import androidx.databinding.ObservableField as o_2
import androidx.databinding.ObservableInt as q_2
import payment3.AdyenCreditCardPaymentDataHolder
import kotlinx.coroutines.CoroutineDispatcher as v_2

class CreditCardViewModel(
    val encryptCreditCardSecurityCode: CreditCardEncryptorHolder,
    val getAdyenCreditCardPaymentData: AdyenCreditCardPaymentDataHolder,
    val formatCreditCardExpirationDate: ExpirationDateFormatter,
    getInstallmentOptionModels: InstallmentDependencies,
    val analytics: ConsentRunner,
    val threeDS2ServiceSdkVersion: String,
    val ioDispatcher: v_2
) : ViewModel() {
    var paymentData: AdyenCreditCardPaymentData? = null
    var cardBrand: CreditCardBrand? = null

    val _state = MutableLiveData<Any>()
    val state = _state

    val cardHolderName = o_2("")
    val cardInputState = q_2(0)
    val securityCode = o_2("")
    val expirationDate = o_2("")
    /**
     * Starts at three digits until something else sets a different length.
     */
    val securityCodeLength = q_2(3)

    /** The saved card's description line: its brand's title and masked number. */
    val description = o_2("")

    // Derived observable that is re-evaluated whenever the expiration date changes
    val validationRules = DerivedCondition(this, arrayOf<a_2>(expirationDate), 11)
    var submitted: Boolean = false

    /**
     * Null when the resolver returns null; otherwise one entry per option in the same order, so
     * options 1, 3, 6 give a one-time entry with null data, then entries carrying
     * InstallmentOptionModel(3) and InstallmentOptionModel(6).
     */
    val installmentOptionsMap = getInstallmentOptionModels.getInstallmentOptions(PaymentMethod.ADYEN_CC)?.map {
        if (it == 1) {
            AutoCompleteTextViewData(
                label = getInstallmentOptionModels.getStringFromResId.getStringResource(R.string.checkout_card_installments_option_one_time),
                data = null
            )
        } else {
            AutoCompleteTextViewData(
                label = getInstallmentOptionModels.getStringFromResId.getFormattedString(
                    R.string.checkout_card_installments_option_regular,
                    it
                ),
                data = InstallmentOptionModel(it)
            )
        }
    }

    /**
     * Both selection values start at -1, which is not a valid list index, so no entry is chosen at
     * first.
     */
    var selectedInstallmentIndex: Int = -1

    val hasInstallmentOptions: Boolean
    val selectedInstallment = q_2(-1)

    // Handler for the submit action, bound to this view model
    val submitAction = ItemClickHandler(1, this)

    /**
     * Runs after installmentOptionsMap is built because Kotlin runs initializers in declaration
     * order; a null or empty list gives false.
     */
    init {
        hasInstallmentOptions = !installmentOptionsMap.isNullOrEmpty()
    }
}
