package app.checkout3

import androidx.lifecycle.ViewModel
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
    val selectedCountry = o_2<String>()
    val countryLabel = o_2<String>()

    /**
     * Read once when the view model is built; selectedAddressType starts from it.
     */
    val paymentData: InvoicePaymentData = invoiceStore.getPersonDetails()
    var selectedAddressType: AddressType = paymentData.addressType

    val firstNameError = q_2()
    /**
     * Same object as firstNameError, not a separate holder.
     */
    val firstNameErrorText = firstNameError
    val addressHint = o_2<String>()

    val streetLoading = n_2()
    /**
     * Each error holder's StateObserver kind must match its loading flag; changing a kind breaks
     * that pairing.
     */
    val streetError = q_2().also { it.observe(StateObserver(this, 0)) }
    val cityText = o_2<String>()
    val cityLoading = n_2()
    val cityError = q_2().also { it.observe(StateObserver(this, 1)) }
    val postalText = o_2<String>()
    val postalLabel = o_2<String>()
    val companyFieldVisible = n_2(false)
    val companyText = o_2<String>()
    val companyLoading = n_2()
    val companyError = q_2().also { it.observe(StateObserver(this, 2)) }
    val countryText = o_2<String>()
    val countryLoading = n_2()
    val countryError = q_2().also { it.observe(StateObserver(this, 3)) }
    val regionText = o_2<String>()
    val regionLoading = n_2()
    val regionError = q_2().also { it.observe(StateObserver(this, 4)) }
    val phoneText = o_2<String>()
    val phoneLoading = n_2()
    val phoneError = q_2().also { it.observe(StateObserver(this, 5)) }
    /**
     * Kind 6 falls to StateObserver's default branch, which passes 0 to phoneError.
     */
    val countryNames = ViewStateProvider(this, arrayOf<a_2>(phoneText)).also { it.observe(StateObserver(this, 6)) }
    /**
     * Kind 0 makes the handler treat this view model as its owner.
     */
    val countryClickHandler = ItemClickHandler(0, this)
    /**
     * Starts with the person hint, the same value showAddressHint picks for PERSON.
     */
    val addressHintText = q_2(StringResources.payment_info_additional_address_hint)

    internal fun showAddressHint(position: Int) {
        // position must equal an AddressType id; any other value throws IllegalArgumentException.
        val stringRes = when (position) {
            AddressType.PERSON.id -> StringResources.payment_info_additional_address_hint
            AddressType.BUSINESS.id -> StringResources.payment_info_edit_company_hint
            else -> throw IllegalArgumentException("Unknown AddressType:$position")
        }
        addressHintText.set(stringRes)
    }

    /**
     * The company field is shown only for BUSINESS; other ids throw, as in showAddressHint.
     */
    internal fun updateCompanyVisibility(position: Int) {
        val visible = companyFieldVisible
        when (position) {
            AddressType.PERSON.id -> visible.set(false)
            AddressType.BUSINESS.id -> visible.set(true)
            else -> throw IllegalArgumentException("Unknown AddressType:$position")
        }
    }

    companion object {
        /**
         * Null, empty or whitespace-only values pass the fill-field error to error and return
         * false.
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
