/*
 * Holds the invoice form state for person or business billing: bindable text fields, each with an
 * integer error code and a boolean error flag that StateObserver keeps in step with that code. The
 * starting details and address type are read from the details store when the view model is built.
 * Picking a person type through personTypeClickListener switches the address type, clears the tax
 * number, and updates tax-number visibility and the address hint. validateRequiredField sets a
 * field's error code when the value is null or blank, and through the observer this turns that
 * field's error flag on.
 */
package app.checkout3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.ConsumableEvent
import picker.PickerCountry
import app.config4.CountryNameProvider
import app.payment2.PersonDetailsStore
import app.payment5.AddressType
import app.payment5.InvoicePaymentData
import app.resource.ids.StringResources
import app.ui.widgets2.AutoCompleteTextViewData
import androidx.databinding.Observable as a_2
import androidx.databinding.ObservableArrayList as m_2
import androidx.databinding.ObservableBoolean as n_2
import androidx.databinding.ObservableField as o_2
import androidx.databinding.ObservableInt as q_2
import theme.StringResolver
import app.binding.addListener as observe

class InvoiceViewModel(
    val invoiceStore: PersonDetailsStore,
    val getCountryName: CountryNameProvider,
    val getStringFromResId: StringResolver,
) : ViewModel() {

    val personTypes = m_2<AutoCompleteTextViewData>()
    val personType = o_2<String>()
    val personTypeDescription = o_2<String>()

    val invoiceData: InvoicePaymentData = invoiceStore.getPersonDetails()
    /**
     * Starts from the stored details; ItemClickHandler replaces it whenever a different person
     * type is picked.
     */
    var addressType: AddressType = invoiceData.addressType

    val events = MutableLiveData<ConsumableEvent<Destination>>()
    /**
     * Same object as events, not a separate holder.
     */
    val eventsData = events
    val firstName = o_2<String>()

    val firstNameErrorEnabled = n_2()
    /**
     * StateObserver kind 0 sets firstNameErrorEnabled to true while this code is non-zero and to
     * false once it goes back to 0; kinds 1 to 5 below do the same for their own fields.
     */
    val firstNameError = q_2().also { it.observe(StateObserver(this, 0)) }
    val lastName = o_2<String>()
    val lastNameErrorEnabled = n_2()
    val lastNameError = q_2().also { it.observe(StateObserver(this, 1)) }
    val taxNumber = o_2<String>()
    val additionalInfo = o_2<String>()
    val taxNumberVisible = n_2(false)
    val street = o_2<String>()
    val streetErrorEnabled = n_2()
    val streetError = q_2().also { it.observe(StateObserver(this, 2)) }
    val zipCode = o_2<String>()
    val zipCodeErrorEnabled = n_2()
    val zipCodeError = q_2().also { it.observe(StateObserver(this, 3)) }
    val city = o_2<String>()
    val cityErrorEnabled = n_2()
    val cityError = q_2().also { it.observe(StateObserver(this, 4)) }
    val selectedCountry = o_2<PickerCountry>()
    val countryErrorEnabled = n_2()
    val countryError = q_2().also { it.observe(StateObserver(this, 5)) }
    /**
     * Kind 6 falls to StateObserver's default branch, which passes 0 to countryError.
     */
    val countryName = ViewStateProvider(this, arrayOf<a_2>(selectedCountry)).also { it.observe(StateObserver(this, 6)) }
    val personTypeClickListener = ItemClickHandler(0, this)
    /**
     * Starts with the person hint; showAddressHint switches it to the company hint for the
     * BUSINESS id.
     */
    val additionalInfoHint = q_2(StringResources.payment_info_additional_address_hint)

    /**
     * The country picker hands the chosen country here; countryName follows it.
     */
    fun onCountrySelected(country: PickerCountry) = selectedCountry.set(country)

    internal fun showAddressHint(position: Int) {
        val stringRes = when (position) {
            AddressType.PERSON.id -> StringResources.payment_info_additional_address_hint
            AddressType.BUSINESS.id -> StringResources.payment_info_edit_company_hint
            else -> throw IllegalArgumentException("Unknown AddressType:$position")
        }
        additionalInfoHint.set(stringRes)
    }

    /**
     * Only the BUSINESS id shows the tax number field; any value other than the PERSON or BUSINESS
     * id throws IllegalArgumentException.
     */
    internal fun updateCompanyVisibility(position: Int) {
        val visible = taxNumberVisible
        when (position) {
            AddressType.PERSON.id -> visible.set(false)
            AddressType.BUSINESS.id -> visible.set(true)
            else -> throw IllegalArgumentException("Unknown AddressType:$position")
        }
    }

    companion object {
        /**
         * Returns false and sets the shared fill-field message for null, empty or whitespace-only
         * input; a valid value returns true and leaves any earlier error code as it was.
         */
        internal fun validateRequiredField(value: String?, error: q_2): Boolean {
            if (value.isNullOrBlank()) {
                error.set(StringResources.payment_error_toast_fill_field_text)
                return false
            }
            return true
        }
    }
}
