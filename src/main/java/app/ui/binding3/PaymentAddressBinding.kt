/*
 * Binds an address form (person type, first and last name, street, postcode, city, country, tax
 * number and additional info) to an InvoiceViewModel through Android data binding, and saves the
 * address when the submit button is pressed. Each observable view-model field is registered under
 * a local id from 0 to 25. A change to one comes in through onFieldChange, which picks a per-id
 * handler that ORs bit `1 shl id` into mDirtyFlags under the object lock. setViewModel and
 * invalidateAll set two higher bits instead, and executeBindings takes and clears the flags, reads
 * only the fields whose bits are set, and pushes their values into the views and the included
 * toolbar binding. Clicks come back through onClick: source id 1 is the country field and id 2 is
 * submit, which validates, stores and closes.
 */
package app.ui.binding3

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.databinding.ObservableInt as IntObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableArrayList
import app.ui.widgets2.AutoCompleteTextViewData
import androidx.databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import de.braberio.common.ui.view.edittext.FlixTextInputLayout
import app.payments.DispatchingHandler
import app.event.ConsumableEvent
import app.notification2.EventHandler
import edittextadapters.EditTextBindingAdapters
import inputlayoutadapters.InputLayoutBindingAdapters
import app.cart6.Id
import app.checkout3.CloseResult
import app.checkout3.GoToCountryPicker
import app.checkout3.InvoiceViewModel
import app.checkout3.ItemClickHandler
import adapters.PaymentResult
import app.dispatch10.MultiCallback
import app.resource.ids.LayoutResourceIds
import app.resource.ids.StringResources
import app.layout3.Dispatcher
import app.payment8.TaggedCallback
import app.delegate.TripUtils
import app.ui.widgets2.ToolbarBinding
import app.installment.UiHelpers

/**
 * The private constructor takes the root view and the slot array filled by mapBindings. Most
 * layout and button slots go to FormFieldsBinding, and the input slots are read in init.
 * Implementing ClickHandler lets the two ClickListener callbacks report to onClick with their
 * source ids.
 */
class PaymentAddressBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : FormFieldsBinding(
    null,
    view,
    bindings[6] as FlixTextInputLayout?,
    bindings[16] as FlixTextInputLayout?,
    bindings[12] as FlixTextInputLayout?,
    bindings[4] as FlixTextInputLayout?,
    bindings[2] as FlixTextInputLayout?,
    bindings[1] as MaterialAutoCompleteTextView?,
    bindings[14] as FlixTextInputLayout?,
    bindings[18] as Button?,
    bindings[10] as FlixTextInputLayout?,
    bindings[8] as FlixTextInputLayout?,
    bindings[19] as ToolbarBinding?,
),
    ClickHandler {
    /**
     * Static layout metadata that the secondary constructor passes to mapBindings, so every
     * instance shares one copy.
     */
    companion object {
        @JvmField
        val sIncludes =
            ViewDataBinding.IncludedLayouts(
                22,
            ).apply {
                // Slot 0 (the root) includes one layout tagged "toolbar", and its binding is
                // placed in slot 19, which the constructor passes on as the ToolbarBinding header.
                setIncludes(
                    0,
                    arrayOf("toolbar"),
                    intArrayOf(19),
                    intArrayOf(LayoutResourceIds.toolbar),
                )
            }

        /**
         * Views that have an id but no binding expression land in slots 20 and 21. Both sit inside
         * the 22-slot range given to mapBindings and IncludedLayouts.
         */
        @JvmField
        val sViewsWithIds =
            SparseIntArray().apply {
                put(Id.fi_parent_container, 20)
                put(Id.fi_person_type_hint, 21)
            }
    }

    /**
     * Each text-change handler is installed exactly once, as a text watcher in the 0x8000000 block
     * of executeBindings. A view-model change alone never reinstalls it.
     */
    val addressTextAttrChanged = DispatchingHandler(9, this)
    val landTextAttrChanged = EventHandler(13, this)
    val postalTextAttrChanged = DispatchingHandler(12, this)
    val cityTextAttrChanged = MultiCallback(9, this)
    val firstNameTextAttrChanged = TaggedCallback(15, this)
    val lastNameTextAttrChanged = EventHandler(18, this)
    val extraTextAttrChanged = MultiCallback(15, this)
    val companyTextAttrChanged = Dispatcher(14, this)
    /**
     * Bit n, from 0x1 up to 0x2000000, marks that the field registered under local id n changed.
     * 0x4000000 means a new view model and 0x8000000 means a full invalidation. A flag is cleared
     * only when executeBindings takes the whole word. The -1 starting value is replaced by the
     * invalidateAll call at the end of init.
     */
    var mDirtyFlags: Long = -1L
    /**
     * The text inputs are filled from the view model in executeBindings: addressInput from street,
     * landInput from countryName, postalInput from zipCode, cityInput, firstNameInput and
     * lastNameInput from their namesakes, extraInput from additionalInfo and companyInput from
     * taxNumber.
     */
    val addressInput: TextInputEditText
    val landInput: MaterialAutoCompleteTextView
    val postalInput: TextInputEditText
    val cityInput: TextInputEditText
    val firstNameInput: TextInputEditText
    val lastNameInput: TextInputEditText
    val extraInput: TextInputEditText
    val companyInput: TextInputEditText
    /**
     * executeBindings attaches mCallback1 to countryLayout and mCallback2 to submitButton, so
     * their ids 1 and 2 tell onClick which view was tapped.
     */
    val mCallback1: ClickListener
    val mCallback2: ClickListener

    /**
     * Public entry point. mapBindings walks the inflated view tree and returns a 22-slot array,
     * indexed as sIncludes and sViewsWithIds describe, which the private constructor then unpacks.
     */
    constructor(view: View) : this(
        view,
        ViewDataBinding.mapBindings(view, 22, sIncludes, sViewsWithIds),
    )

    /**
     * The setTag(null) calls clear the tags that mapBindings used to find each view, so the views
     * carry no leftover binding tags.
     */
    init {
        // Views mapped by id only; they are type-checked but not kept.
        bindings[20] as ScrollView?
        bindings[21] as FlixTextInputLayout?
        additionalInfoLayout.setTag(null)
        cityLayout.setTag(null)
        countryLayout.setTag(null)
        lastNameLayout.setTag(null)
        firstNameLayout.setTag(null)
        personTypeDropdown.setTag(null)
        zipCodeLayout.setTag(null)
        submitButton.setTag(null)
        streetLayout.setTag(null)
        taxNumberLayout.setTag(null)
        // Linking the included toolbar binding to this one means its rebind requests are handled
        // through this parent binding.
        val header: ViewDataBinding? = headerLayout
        if (header != null) {
            header.containingBinding = this
        }
        // Slot 0 is always the root LinearLayout. Its tag is cleared like the others before
        // setRootTag stores this binding on the root view.
        val root = bindings[0] as LinearLayout
        root.setTag(null)
        // The casts are not nullable, so the layout must supply each of these slots; a missing
        // view throws here, during construction.
        addressInput = bindings[11] as TextInputEditText
        addressInput.setTag(null)
        landInput = bindings[13] as MaterialAutoCompleteTextView
        landInput.setTag(null)
        postalInput = bindings[15] as TextInputEditText
        postalInput.setTag(null)
        cityInput = bindings[17] as TextInputEditText
        cityInput.setTag(null)
        firstNameInput = bindings[3] as TextInputEditText
        firstNameInput.setTag(null)
        lastNameInput = bindings[5] as TextInputEditText
        lastNameInput.setTag(null)
        extraInput = bindings[7] as TextInputEditText
        extraInput.setTag(null)
        companyInput = bindings[9] as TextInputEditText
        companyInput.setTag(null)
        // Stores this binding as the root view's tag so it can be looked up from the view later.
        setRootTag(view)
        // Callback ids 1 and 2 are handled in onClick.
        mCallback1 = ClickListener(1, 0, this)
        mCallback2 = ClickListener(2, 0, this)
        // Must run last. Only after every field and callback is assigned can the first pass set
        // all listeners and texts, because 0x8000000 matches every mask in executeBindings.
        invalidateAll()
    }

    /**
     * Passes the same owner to the included toolbar binding, so both bindings observe
     * lifecycle-aware data under one lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        headerLayout.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Called when a registered observable changes, with localFieldId being the index given to
     * updateRegistration in executeBindings. Each branch casts the object to the type expected for
     * that id, which throws ClassCastException on a mismatch, and then lets a handler decide. A
     * true result means a dirty bit was set and a rebind is needed.
     */
    override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        `object`: Any?,
    ): Boolean {
        var changed = false
        when (localFieldId) {
            // Handler names do not match what the ids hold. Id 0 is countryErrorEnabled, id 1 is
            // personTypeDescription, id 2 is cityError, and so on. The comment on each handler
            // gives the field that its bit re-reads.
            0 -> {
                `object` as ObservableBoolean?
                return onCountryCodeChanged(fieldId)
            }

            1 -> {
                `object` as ObservableField<*>?
                return onLanguageChanged(fieldId)
            }

            2 -> {
                `object` as IntObservable?
                return onNameChanged(fieldId)
            }

            3 -> {
                `object` as IntObservable?
                return onPostalChanged(fieldId)
            }

            4 -> {
                `object` as IntObservable?
                return onHintChanged(fieldId)
            }

            5 -> {
                `object` as ObservableField<*>?
                return onStreetChanged(fieldId)
            }

            6 -> {
                `object` as ObservableField<*>?
                return onEnabledChanged(fieldId)
            }

            7 -> {
                `object` as IntObservable?
                return onCityFieldChanged(fieldId)
            }

            8 -> {
                `object` as ObservableBoolean?
                return onFirstNameChanged(fieldId)
            }

            9 -> {
                `object` as IntObservable?
                return onCompanyChanged(fieldId)
            }

            10 -> {
                `object` as ObservableBoolean?
                return onCompanyNameChanged(fieldId)
            }

            11 -> {
                `object` as ObservableField<*>?
                return onSubtitleChanged(fieldId)
            }

            12 -> {
                `object` as ObservableField<*>?
                return onZipChanged(fieldId)
            }

            13 -> {
                `object` as ObservableBoolean?
                return onTitleChanged(fieldId)
            }

            14 -> {
                `object` as ObservableField<*>?
                return onLastNameChanged(fieldId)
            }

            15 -> {
                `object` as IntObservable?
                return onErrorChanged(fieldId)
            }

            16 -> {
                `object` as IntObservable?
                return onPhoneChanged(fieldId)
            }

            17 -> {
                `object` as ObservableBoolean?
                return onEmailChanged(fieldId)
            }

            18 -> {
                `object` as ObservableBoolean?
                return onAddressChanged(fieldId)
            }

            19 -> {
                `object` as ObservableField<*>?
                return onInfoChanged(fieldId)
            }

            20 -> {
                `object` as ToolbarBinding?
                return onPanelChanged(fieldId)
            }

            21 -> {
                `object` as ObservableField<*>?
                return onCountryChanged(fieldId)
            }

            22 -> {
                `object` as ObservableField<*>?
                return onSurnameChanged(fieldId)
            }

            23 -> {
                `object` as ObservableField<*>?
                return onTypeChanged(fieldId)
            }

            24 -> {
                `object` as ObservableBoolean?
                return onTaxChanged(fieldId)
            }

            // Id 25 is the personTypes list. Only a fieldId of 0 counts; it ORs 0x2000000 (1 shl
            // 25), so the dropdown's adapter items are set again.
            25 -> {
                `object` as ObservableArrayList<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x2000000L
                        changed = true
                    }
                }
                return changed
            }
        }
        // Ids outside 0 to 25 change nothing and report no change.
        return false
    }

    /**
     * No variable is accepted by id; the view model is supplied only through setViewModel.
     */
    override fun setVariable(variable: Any?): Boolean {
        return false
    }

    /**
     * Returns true while any dirty bit is set, or while the included toolbar binding has its own
     * pending work. The lock is released before the header is asked.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return (
            (headerLayout.hasPendingBindings()) ||
                false
        )
    }

    /**
     * Marks every binding stale, for this binding and for the header, and schedules a rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing drops any other bits, which loses nothing because
            // 0x8000000 alone matches every mask in executeBindings.
            mDirtyFlags = 0x8000000L
        }
        headerLayout.invalidateAll()
        requestRebind()
    }

    /**
     * Id 20, the toolbar binding. Bit 0x100000 is left out of the read mask 0xfefffff, since
     * 0x100000 and 0xfefffff give 0, so a pass caused only by this bit reads no view-model field
     * and just runs the header's pending bindings.
     */
    fun onPanelChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 5. A fieldId of 0 sets 0x20, so the next pass re-reads additionalInfo and writes it to
     * extraInput; any other fieldId returns false.
     */
    fun onStreetChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 3. Bit 0x8 re-reads additionalInfoHint and applies it as the hint of
     * additionalInfoLayout.
     */
    fun onPostalChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 21. Bit 0x200000 re-reads city and updates cityInput's text.
     */
    fun onCountryChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 2. Bit 0x4 re-reads cityError and sets it as cityLayout's error resource.
     */
    fun onNameChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 9. Bit 0x200 re-reads countryError for countryLayout's error resource.
     */
    fun onCompanyChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 22. Bit 0x400000 re-reads countryName into landInput.
     */
    fun onSurnameChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 24. Bit 0x1000000 re-reads cityErrorEnabled; the matching mask is 0xd000000, which is
     * this bit plus the view-model and full-invalidation bits.
     */
    fun onTaxChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Sets 0x4000000, which appears in every field mask (0xc…, 0xd…, 0xe…), so the next pass
     * re-reads and re-registers all fields of the new model. It does not set 0x8000000, so
     * listeners, labels and text watchers are left as they are.
     */
    override fun setViewModel(viewModel: InvoiceViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000000L
        }
        // Tells observers of this binding that property id 3 changed.
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * sourceId 1 opens the country picker and sourceId 2 submits. Any other id does nothing, and
     * both paths do nothing when no view model is set.
     */
    override fun onClick(
        view: View,
        sourceId: Int,
    ) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val model = viewModel
                if (model != null) {
                    // Every field is validated so each one shows its error; only then is the address stored.
                    val firstName = model.firstName
                    // Validation order is first name, last name, street, zip code, country, city.
                    // For example, with the first name and city empty and the rest filled, the
                    // chain ends false after both of those fields have been given their errors.
                    val firstNameValid =
                        InvoiceViewModel.validateRequiredField(firstName.get(), model.firstNameError)
                    val lastName = model.lastName
                    val namesValid =
                        firstNameValid and InvoiceViewModel.validateRequiredField(lastName.get(), model.lastNameError)
                    val street = model.street
                    val streetValid =
                        namesValid and InvoiceViewModel.validateRequiredField(street.get(), model.streetError)
                    val zipCode = model.zipCode
                    val zipAndCountryValid =
                        streetValid and
                            InvoiceViewModel.validateRequiredField(zipCode.get(), model.zipCodeError) and
                            InvoiceViewModel.validateRequiredField(model.countryName.get(), model.countryError)
                    val city = model.city
                    // Store and close run only when all six checks pass. Otherwise nothing is
                    // saved and no event is posted, and the error fields set by the validators are
                    // all that changes.
                    if (zipAndCountryValid and InvoiceViewModel.validateRequiredField(city.get(), model.cityError)) {
                        val addressType = model.addressType
                        val personFirstName = firstName.get()
                        val personLastName = lastName.get()
                        // Optional or possibly null texts are stored as empty strings. The first
                        // and last names are passed through exactly as get() returns them.
                        val streetNoCompany = street.get() ?: ""
                        val taxNumber = model.taxNumber.get() ?: ""
                        val additionalInfo = model.additionalInfo.get() ?: ""
                        val zip = zipCode.get() ?: ""
                        val cityName = city.get() ?: ""
                        // A country with a code must be selected by this point. If selectedCountry
                        // or its code is null, the !! throws before anything is written.
                        val countryCode = (model.selectedCountry.get()?.code)!!
                        val invoiceStore = model.invoiceStore
                        // All nine values are written in one editor and committed together with
                        // apply(). The person type is stored by its id and everything else as a
                        // string.
                        invoiceStore.preferences.edit().putInt("person_type", addressType.id)
                            .putString("country_code", countryCode)
                            .putString("person_first_name", personFirstName)
                            .putString("person_last_name", personLastName)
                            .putString("street_no_company", streetNoCompany)
                            .putString("tax_number", taxNumber)
                            .putString("zip_code", zip)
                            .putString("city", cityName)
                            .putString("additional_info_company", additionalInfo)
                            .apply()
                        // Wraps a success close result in a ConsumableEvent, posted only after the
                        // preference edit has been handed to apply().
                        model.events.setValue(
                            ConsumableEvent(CloseResult(Activity.RESULT_OK, null)),
                        )
                    }
                }
            }
        } else {
            // The picker event carries a reference to the model's onCountrySelected, so the chosen
            // country goes straight back to the same model instance that was current at click
            // time.
            val model = viewModel
            if (model != null) {
                model.events.setValue(
                    ConsumableEvent(GoToCountryPicker(model::onCountrySelected)),
                )
            }
        }
    }

    /**
     * Id 0. Bit 0x1 re-reads countryErrorEnabled and sets countryLayout.isErrorEnabled.
     */
    fun onCountryCodeChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 18. Bit 0x40000 re-reads firstNameErrorEnabled for firstNameLayout.
     */
    fun onAddressChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 10. Bit 0x400 re-reads lastNameErrorEnabled for lastNameLayout.
     */
    fun onCompanyNameChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 17. Bit 0x20000 re-reads streetErrorEnabled for streetLayout.
     */
    fun onEmailChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 8. Bit 0x100 re-reads zipCodeErrorEnabled for zipCodeLayout.
     */
    fun onFirstNameChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 14. Bit 0x4000 re-reads firstName into firstNameInput. For example, a change to firstName
     * arrives as onFieldChange(14, 0), and the pass after it touches only that input.
     */
    fun onLastNameChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 16. Bit 0x10000 re-reads firstNameError for firstNameLayout's error resource.
     */
    fun onPhoneChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 12. Bit 0x1000 re-reads lastName into lastNameInput.
     */
    fun onZipChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 7. Bit 0x80 re-reads lastNameError for lastNameLayout's error resource.
     */
    fun onCityFieldChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 23. Bit 0x800000 re-reads personType and sets it as the dropdown's text.
     */
    fun onTypeChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 1. Bit 0x2 re-reads personTypeDescription, which becomes the dropdown's content
     * description.
     */
    fun onLanguageChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 19. Bit 0x80000 re-reads street into addressInput.
     */
    fun onInfoChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Runs in two phases. It first reads every field whose mask matches and re-registers it under
     * its local id, then writes the values into the views under the same masks. Each local below
     * keeps its default of false, 0 or null unless its field was read, and that default is what
     * gets written when no view model is set.
     */
    override fun executeBindings() {
        // The flags are taken and zeroed in one locked step, so a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        val dirtyFlags: Long =
            synchronized(this) {
                val flags = mDirtyFlags
                mDirtyFlags = 0L
                flags
            }
        val currentViewModel = viewModel
        var viewModelCountryErrorEnabled = false
        var viewModelCityError = 0
        var viewModelLastNameError = 0
        var viewModelTaxNumberVisible = false
        var viewModelCityErrorEnabled = false
        var viewModelAdditionalInfo: String? = null
        var viewModelTaxNumber: String? = null
        var viewModelZipCode: String? = null
        var viewModelLastName: String? = null
        var viewModelLastNameErrorEnabled = false
        var viewModelFirstName: String? = null
        var viewModelZipCodeError = 0
        var viewModelStreetErrorEnabled = false
        var viewModelFirstNameErrorEnabled = false
        var viewModelStreet: String? = null
        var viewModelCity: String? = null
        var viewModelCountryName: String? = null
        var viewModelPersonType: String? = null
        var viewModelZipCodeErrorEnabled = false
        var viewModelPersonTypeDescription: String? = null
        var viewModelAdditionalInfoHint = 0
        var viewModelFirstNameError = 0
        var viewModelPersonTypes: ObservableArrayList<AutoCompleteTextViewData>? = null
        var viewModelCountryError = 0
        var viewModelStreetError = 0
        var viewModelPersonTypeClickListener: ItemClickHandler? = null
        // The read phase is skipped when the only bit set is 0x100000 (the toolbar), because
        // 0xfefffff covers every bit up to 0x8000000 except that one.
        if ((dirtyFlags and 0xfefffffL) != 0L) {
            // Every field mask is 0xc000000, that is full invalidation plus new view model, ORed
            // with the field's own bit. For example, 0xc000001 matches a changed
            // countryErrorEnabled, a new model, or invalidateAll.
            if ((dirtyFlags and 0xc000001L) != 0L) {
                val field = currentViewModel?.countryErrorEnabled
                // Registering under id 0 is what makes later changes to this field come back as
                // onFieldChange(0, …). With no view model the field is null, so nothing is read
                // for it.
                updateRegistration(0, field)
                if (field != null) {
                    viewModelCountryErrorEnabled = field.get()
                }
            }
            if ((dirtyFlags and 0xc000002L) != 0L) {
                val field = currentViewModel?.personTypeDescription
                updateRegistration(1, field)
                if (field != null) {
                    viewModelPersonTypeDescription = field.get()
                }
            }
            if ((dirtyFlags and 0xc000004L) != 0L) {
                val field = currentViewModel?.cityError
                updateRegistration(2, field)
                if (field != null) {
                    viewModelCityError = field.get()
                }
            }
            if ((dirtyFlags and 0xc000008L) != 0L) {
                val field = currentViewModel?.additionalInfoHint
                updateRegistration(3, field)
                if (field != null) {
                    viewModelAdditionalInfoHint = field.get()
                }
            }
            if ((dirtyFlags and 0xc000010L) != 0L) {
                val field = currentViewModel?.streetError
                updateRegistration(4, field)
                if (field != null) {
                    viewModelStreetError = field.get()
                }
            }
            if ((dirtyFlags and 0xc000020L) != 0L) {
                val field = currentViewModel?.additionalInfo
                updateRegistration(5, field)
                if (field != null) {
                    viewModelAdditionalInfo = field.get()
                }
            }
            if ((dirtyFlags and 0xc000040L) != 0L) {
                val field = currentViewModel?.taxNumber
                updateRegistration(6, field)
                if (field != null) {
                    viewModelTaxNumber = field.get()
                }
            }
            if ((dirtyFlags and 0xc000080L) != 0L) {
                val field = currentViewModel?.lastNameError
                updateRegistration(7, field)
                if (field != null) {
                    viewModelLastNameError = field.get()
                }
            }
            if ((dirtyFlags and 0xc000100L) != 0L) {
                val field = currentViewModel?.zipCodeErrorEnabled
                updateRegistration(8, field)
                if (field != null) {
                    viewModelZipCodeErrorEnabled = field.get()
                }
            }
            if ((dirtyFlags and 0xc000200L) != 0L) {
                val field = currentViewModel?.countryError
                updateRegistration(9, field)
                if (field != null) {
                    viewModelCountryError = field.get()
                }
            }
            if ((dirtyFlags and 0xc000400L) != 0L) {
                val field = currentViewModel?.lastNameErrorEnabled
                updateRegistration(10, field)
                if (field != null) {
                    viewModelLastNameErrorEnabled = field.get()
                }
            }
            if ((dirtyFlags and 0xc000800L) != 0L) {
                val field = currentViewModel?.zipCode
                updateRegistration(11, field)
                if (field != null) {
                    viewModelZipCode = field.get()
                }
            }
            if ((dirtyFlags and 0xc001000L) != 0L) {
                val field = currentViewModel?.lastName
                updateRegistration(12, field)
                if (field != null) {
                    viewModelLastName = field.get()
                }
            }
            // The item click listener is a plain property with no change notifications. It is read
            // again only for a new view model or a full invalidation.
            if ((dirtyFlags and 0xc000000L) != 0L && currentViewModel != null) {
                viewModelPersonTypeClickListener = currentViewModel.personTypeClickListener
            }
            if ((dirtyFlags and 0xc002000L) != 0L) {
                val field = currentViewModel?.taxNumberVisible
                updateRegistration(13, field)
                if (field != null) {
                    viewModelTaxNumberVisible = field.get()
                }
            }
            if ((dirtyFlags and 0xc004000L) != 0L) {
                val field = currentViewModel?.firstName
                updateRegistration(14, field)
                if (field != null) {
                    viewModelFirstName = field.get()
                }
            }
            if ((dirtyFlags and 0xc008000L) != 0L) {
                val field = currentViewModel?.zipCodeError
                updateRegistration(15, field)
                if (field != null) {
                    viewModelZipCodeError = field.get()
                }
            }
            if ((dirtyFlags and 0xc010000L) != 0L) {
                val field = currentViewModel?.firstNameError
                updateRegistration(16, field)
                if (field != null) {
                    viewModelFirstNameError = field.get()
                }
            }
            if ((dirtyFlags and 0xc020000L) != 0L) {
                val field = currentViewModel?.streetErrorEnabled
                updateRegistration(17, field)
                if (field != null) {
                    viewModelStreetErrorEnabled = field.get()
                }
            }
            if ((dirtyFlags and 0xc040000L) != 0L) {
                val field = currentViewModel?.firstNameErrorEnabled
                updateRegistration(18, field)
                if (field != null) {
                    viewModelFirstNameErrorEnabled = field.get()
                }
            }
            if ((dirtyFlags and 0xc080000L) != 0L) {
                val field = currentViewModel?.street
                updateRegistration(19, field)
                if (field != null) {
                    viewModelStreet = field.get()
                }
            }
            if ((dirtyFlags and 0xc200000L) != 0L) {
                val field = currentViewModel?.city
                updateRegistration(21, field)
                if (field != null) {
                    viewModelCity = field.get()
                }
            }
            if ((dirtyFlags and 0xc400000L) != 0L) {
                val field = currentViewModel?.countryName
                updateRegistration(22, field)
                if (field != null) {
                    viewModelCountryName = field.get()
                }
            }
            if ((dirtyFlags and 0xc800000L) != 0L) {
                val field = currentViewModel?.personType
                updateRegistration(23, field)
                if (field != null) {
                    viewModelPersonType = field.get()
                }
            }
            if ((dirtyFlags and 0xd000000L) != 0L) {
                val field = currentViewModel?.cityErrorEnabled
                updateRegistration(24, field)
                if (field != null) {
                    viewModelCityErrorEnabled = field.get()
                }
            }
            // The list is registered under id 25 even when it is null, so a later list change can
            // set 0x2000000 and refresh the adapter items.
            if ((dirtyFlags and 0xe000000L) != 0L) {
                viewModelPersonTypes = currentViewModel?.personTypes
                updateRegistration(25, viewModelPersonTypes)
            }
        }
        // The write phase uses the same mask as the matching read, so a view is touched only when
        // its value was just read or needs resetting.
        if ((dirtyFlags and 0xc000008L) != 0L) {
            additionalInfoLayout.setHint(viewModelAdditionalInfoHint)
        }
        if ((dirtyFlags and 0xd000000L) != 0L) {
            cityLayout.isErrorEnabled = viewModelCityErrorEnabled
        }
        if ((dirtyFlags and 0xc000004L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(cityLayout, viewModelCityError)
        }
        // One-time setup, run only on invalidateAll. It attaches both click callbacks, sets the
        // floating labels from string resources, puts the country input in picker mode and
        // installs the text watchers.
        if ((dirtyFlags and 0x8000000L) != 0L) {
            countryLayout.setOnClickListener(mCallback1)
            submitButton.setOnClickListener(mCallback2)
            EditTextBindingAdapters.setLabel(
                addressInput,
                addressInput.getResources()
                    .getString(StringResources.payment_info_person_address_hint),
            )
            TripUtils.setTextWatcher(addressInput, addressTextAttrChanged)
            EditTextBindingAdapters.setPickerMode(landInput)
            EditTextBindingAdapters.setLabel(
                landInput,
                landInput.getResources()
                    .getString(StringResources.payment_info_land_title),
            )
            TripUtils.setTextWatcher(landInput, landTextAttrChanged)
            EditTextBindingAdapters.setLabel(
                postalInput,
                postalInput.getResources()
                    .getString(StringResources.payment_info_postal_index_hint),
            )
            TripUtils.setTextWatcher(postalInput, postalTextAttrChanged)
            EditTextBindingAdapters.setLabel(
                cityInput,
                cityInput.getResources()
                    .getString(StringResources.payment_info_city_hint),
            )
            TripUtils.setTextWatcher(cityInput, cityTextAttrChanged)
            EditTextBindingAdapters.setLabel(
                firstNameInput,
                firstNameInput.getResources()
                    .getString(StringResources.passengers_adult_name_title),
            )
            TripUtils.setTextWatcher(firstNameInput, firstNameTextAttrChanged)
            EditTextBindingAdapters.setLabel(
                lastNameInput,
                lastNameInput.getResources()
                    .getString(StringResources.passengers_adult_surname_title),
            )
            TripUtils.setTextWatcher(lastNameInput, lastNameTextAttrChanged)
            TripUtils.setTextWatcher(extraInput, extraTextAttrChanged)
            TripUtils.setTextWatcher(companyInput, companyTextAttrChanged)
        }
        if ((dirtyFlags and 0xc000001L) != 0L) {
            countryLayout.isErrorEnabled = viewModelCountryErrorEnabled
        }
        if ((dirtyFlags and 0xc000200L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(countryLayout, viewModelCountryError)
        }
        if ((dirtyFlags and 0xc000400L) != 0L) {
            lastNameLayout.isErrorEnabled = viewModelLastNameErrorEnabled
        }
        if ((dirtyFlags and 0xc000080L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(lastNameLayout, viewModelLastNameError)
        }
        if ((dirtyFlags and 0xc040000L) != 0L) {
            firstNameLayout.isErrorEnabled = viewModelFirstNameErrorEnabled
        }
        if ((dirtyFlags and 0xc010000L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(firstNameLayout, viewModelFirstNameError)
        }
        // The content description is also gated on the build SDK level reported by
        // ViewDataBinding.
        if ((dirtyFlags and 0xc000002L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            personTypeDropdown.setContentDescription(viewModelPersonTypeDescription)
        }
        if ((dirtyFlags and 0xc800000L) != 0L) {
            TripUtils.setTextIfChanged(personTypeDropdown, viewModelPersonType)
        }
        if ((dirtyFlags and 0xe000000L) != 0L) {
            PaymentResult.setAdapterItems(personTypeDropdown, viewModelPersonTypes)
        }
        if ((dirtyFlags and 0xc000000L) != 0L) {
            personTypeDropdown.setOnItemClickListener(viewModelPersonTypeClickListener)
        }
        if ((dirtyFlags and 0xc000100L) != 0L) {
            zipCodeLayout.isErrorEnabled = viewModelZipCodeErrorEnabled
        }
        if ((dirtyFlags and 0xc008000L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(zipCodeLayout, viewModelZipCodeError)
        }
        if ((dirtyFlags and 0xc020000L) != 0L) {
            streetLayout.isErrorEnabled = viewModelStreetErrorEnabled
        }
        if ((dirtyFlags and 0xc000010L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(streetLayout, viewModelStreetError)
        }
        if ((dirtyFlags and 0xc002000L) != 0L) {
            UiHelpers.setVisibleOrGone(taxNumberLayout, viewModelTaxNumberVisible)
        }
        // setTextIfChanged is used for every input so that writing back the value a watcher just
        // reported does not rewrite identical text.
        if ((dirtyFlags and 0xc080000L) != 0L) {
            TripUtils.setTextIfChanged(addressInput, viewModelStreet)
        }
        if ((dirtyFlags and 0xc400000L) != 0L) {
            TripUtils.setTextIfChanged(landInput, viewModelCountryName)
        }
        if ((dirtyFlags and 0xc000800L) != 0L) {
            TripUtils.setTextIfChanged(postalInput, viewModelZipCode)
        }
        if ((dirtyFlags and 0xc200000L) != 0L) {
            TripUtils.setTextIfChanged(cityInput, viewModelCity)
        }
        if ((dirtyFlags and 0xc004000L) != 0L) {
            TripUtils.setTextIfChanged(firstNameInput, viewModelFirstName)
        }
        if ((dirtyFlags and 0xc001000L) != 0L) {
            TripUtils.setTextIfChanged(lastNameInput, viewModelLastName)
        }
        // The additional-info value feeds extraInput and the tax number feeds companyInput.
        if ((dirtyFlags and 0xc000020L) != 0L) {
            TripUtils.setTextIfChanged(extraInput, viewModelAdditionalInfo)
        }
        if ((dirtyFlags and 0xc000040L) != 0L) {
            TripUtils.setTextIfChanged(companyInput, viewModelTaxNumber)
        }
        // Runs last so the included toolbar binding is brought up to date on every pass, including
        // a pass caused only by bit 0x100000.
        headerLayout.executePendingBindings()
    }

    /**
     * Id 4. Bit 0x10 re-reads streetError for streetLayout's error resource.
     */
    fun onHintChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 6. Bit 0x40 re-reads taxNumber into companyInput.
     */
    fun onEnabledChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 13. Bit 0x2000 re-reads taxNumberVisible, which shows or hides taxNumberLayout through
     * UiHelpers.setVisibleOrGone.
     */
    fun onTitleChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 11. Bit 0x800 re-reads zipCode into postalInput.
     */
    fun onSubtitleChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                }
                return true
            }
        }
        return false
    }

    /**
     * Id 15. Bit 0x8000 re-reads zipCodeError for zipCodeLayout's error resource.
     */
    fun onErrorChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8000L
                }
                return true
            }
        }
        return false
    }
}
