/*
 * One snapshot of card input: payment data, the input-valid and ready flags, brand, BIN and last
 * four digits. isInputValid and isReady return the stored flags. isValid is recomputed by
 * ComponentValidator from the whole state on each read, and toString prints the flags as
 * isInputValid and isReady.
 */
package app.parcel3

import com.adyen.checkout.components.core.PaymentComponentData
import app.text.TextValue
import component.ComponentState
import component.ComponentValidator

data class CardComponentState(
    val data: PaymentComponentData<*>,
    val inputValid: Boolean,
    val ready: Boolean,
    val cardBrand: TextValue?,
    val binValue: String,
    val lastFourDigits: String?,
) : ComponentState {
    override val isValid: Boolean
        get() = ComponentValidator.isValid(this)

    override fun isInputValid(): Boolean {
        return inputValid
    }

    override fun isReady(): Boolean {
        return ready
    }

    override fun toString(): String {
        return "CardComponentState(data=$data, isInputValid=$inputValid, isReady=$ready, cardBrand=$cardBrand, " +
            "binValue=$binValue, lastFourDigits=$lastFourDigits)"
    }
}
