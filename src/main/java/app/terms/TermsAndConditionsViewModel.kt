package app.terms

import androidx.lifecycle.MutableLiveData
import app.booking.store.ReservationStoreHolder
import app.booking.store.ReservationStoreWrapper
import app.common.binding.observeChanges
import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableField as o_2
import theme.StringResolver
import form.CheckboxFieldModel

class TermsAndConditionsViewModel(
    getIsTermsAndConditionsChecked: ReservationStoreWrapper,
    private val setIsTermsAndConditionsChecked: ReservationStoreHolder,
    val getFormattedTermsAndConditions: TermsLinkFormatter,
    private val getStringFromResId: StringResolver
) {
    /**
     * checkedState below is this same instance, exposed under a public name.
     */
    private val mutableCheckedState = MutableLiveData<Any>()
    val checkedState: MutableLiveData<Any> = mutableCheckedState

    val errorEvent = o_2<Any>()
    val navigationEvent = o_2<Any>()
    /** The terms text with its links made tappable, redrawn by the checkout screen whenever the payment state changes. */
    val termsText = o_2<CharSequence>()

    val termsCheckedToggle: n_2

    init {
        // Start from the stored value, unchecked when nothing is stored yet
        val storedTermsChecked = getIsTermsAndConditionsChecked.reservationStore.cachePreference
        termsCheckedToggle = n_2(if (storedTermsChecked.isSet()) storedTermsChecked.getValue() else false)

        // Each toggle change is passed to setIsTermsAndConditionsChecked, so the stored flag
        // follows what the UI shows.
        termsCheckedToggle.observeChanges { checked ->
            setIsTermsAndConditionsChecked(checked)
        }
    }

    /**
     * The terms checkbox as the checkout screen's CheckboxFieldBinding shows it: the linked terms
     * text as its label and the stored toggle as its checked state.
     */
    @JvmField val checkboxField = CheckboxFieldModel(label = termsText, checked = termsCheckedToggle)
}
