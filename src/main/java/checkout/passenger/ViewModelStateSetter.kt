/*
 * Acts as a change callback whose kind, fixed at construction, picks which error of the form state
 * is reset to 0. The two name kinds also refresh their suggestion search, and any unlisted kind
 * handles the booking date.
 */
package checkout.passenger

import androidx.databinding.ObservableField

/** Resets a field's error when the observed field changes; some kinds also update dependent state. */
class ViewModelStateSetter(
    private val formState: PassengerFormState,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(field: Any) {
        when (kind) {
            0 -> formState.dropdownError.set(0)
            1 -> formState.checkboxError.set(0)
            2 -> formState.citizenshipError.set(0)
            3 -> formState.documentNumberError.set(0)
            4 -> formState.secondDropdownError.set(0)
            5 -> formState.returnBookingDateError.set(0)
            6 -> formState.issuingCountryError.set(0)
            7 -> formState.secondCheckboxError.set(0)
            8 -> formState.additionalInputError.set(0)
            9 -> formState.thirdTextError.set(0)
            10 -> {
                // The cast expects the observed field to hold a string. The trimmed text becomes
                // the suggestion query, which is skipped when there is no suggestion state.
                val value = (field as ObservableField<*>).get() as String?
                formState.firstNameSuggestionState?.searchQuery?.set(value?.trim())
                formState.firstNameError.set(0)
            }
            11 -> {
                val value = (field as ObservableField<*>).get() as String?
                formState.lastNameSuggestionState?.searchQuery?.set(value?.trim())
                formState.lastNameError.set(0)
            }
            else -> {
                formState.bookingDateError.set(0)
                val bookingDate = formState.bookingDate.get()
                if (bookingDate != null) {
                    // Passes on the new date with the form's own index; a cleared date only resets
                    // the error.
                    formState.onBookingDateChanged(formState.passengerIndex, bookingDate)
                }
            }
        }
    }
}
