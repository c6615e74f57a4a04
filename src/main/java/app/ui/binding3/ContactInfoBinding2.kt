package app.ui.binding3

import android.animation.LayoutTransition
import android.text.TextUtils
import android.util.Patterns
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import de.braberio.checkout.ui.suggestion.contactinfo.ContactInfoView
import de.braberio.storage.entity.LocalSmsNotificationsData

import kotlinx.coroutines.launch

import checkout.passenger.PassengerDetailsViewModel
import checkout.analytics.ClientErrors
import app.passenger4.PassengerErrors
import consent6.ReservationContactViewModel
import app.cart6.Id
import app.cart6.Layout2
import app.resource.ids.LayoutResourceIds
import app.resource.ids.StringResources
import app.data.sources.PassengerSuggestionInfo
import app.data.sources.PassengerCyvoTraModel
import app.ui.widgets2.ToolbarBinding
import app.installment.UiHelpers
import app.dispatch3.ClickCallback
import callback.ClickListener
import app.listeners.TextWatcherAdapter
import app.focus.FocusChangeHandler
import app.contactinfo.EditorActionHandler

/**
 * Binding slots from mapBindings: 2 contact view, 4 title text, 8 passenger list, 3 submit button,
 * 5 toolbar include, 6 consent include. Slot 0 is the root and slot 1 the passenger container,
 * both read in init.
 */
class ContactInfoBinding2 private constructor(view: View, bindings: Array<Any?>) : ContactInfoBinding(null, view, bindings[2] as ContactInfoView, bindings[4] as TextView, bindings[8] as RecyclerView, bindings[3] as Button, bindings[5] as ToolbarBinding, bindings[6] as TravelConsentBaseBinding), ClickCallback {
    /**
     * Dirty bits: 0x1 passengerErrorEvent, 0x2 errorMessage, 0x4 and 0x8 field slots 2 and 3, 0x10
     * model, 0x20 full invalidate. Starting at -1 marks every bit until init calls invalidateAll,
     * which overwrites the value with 0x20.
     */
    private var mDirtyFlags: Long = -1
    private val passengerContainer: LinearLayout
    private val passengerClickListener: ClickListener
    private val clearClickListener: ClickListener

    /**
     * Nine slots, indices 0 to 8. idMap fills slots 7 and 8, and the includes fill slot 5 with the
     * toolbar and slot 6 with the consent view.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 9, includes, idMap))

    init {
        contactInfoView.setTag(null)
        titleText.setTag(null)
        submitButton.setTag(null)
        setContainedBinding(toolbarBinding)
        setContainedBinding(consentBinding)
        (bindings[0] as LinearLayout).setTag(null)
        
        passengerContainer = bindings[1] as LinearLayout
        passengerContainer.setTag(null)
        setRootTag(view)
        // Source id 1 routes submit-button clicks into handleClick, and id 2 routes title-text
        // clicks.
        passengerClickListener = ClickListener(1, 0, this)
        clearClickListener = ClickListener(2, 0, this)
        // Forces the first full rebind; bit 0x20 is part of every mask tested in executeBindings.
        invalidateAll()
    }

    /**
     * localFieldId is the slot passed to updateRegistration. Only field id 0 marks the binding
     * dirty; any other id returns false and schedules no rebind.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        return when (localFieldId) {
            0 -> onChangeContactInfoFlag(fieldId)
            1 -> onChangeContactFieldFlag(fieldId)
            2 -> onChangeSubmitStateFlag(fieldId)
            3 -> if (fieldId == 0) {
                synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
                true
            } else false
            else -> false
        }
    }

    /**
     * Forwarded so both included bindings observe with the same owner as this one.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        toolbarBinding.setLifecycleOwner(owner)
        consentBinding.setLifecycleOwner(owner)
    }

    /**
     * No variable is accepted by id; the model is set only through setModel.
     */
    override fun setVariable(variable: Any?): Boolean = false

    override fun setModel(vm: PassengerDetailsViewModel?) {
        this.model = vm
        // 0x10 re-runs every model-derived block, since it is part of masks 0x30, 0x31 and 0x32.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        notifyPropertyChanged(3)
        requestRebind()
    }

    fun onChangeSubmitStateFlag(i: Int): Boolean = if (i != 0) false else {
        synchronized(this@ContactInfoBinding2) { mDirtyFlags = mDirtyFlags or 4L }
        true
    }

    fun onChangeContactFieldFlag(i: Int): Boolean = if (i != 0) false else {
        synchronized(this@ContactInfoBinding2) { mDirtyFlags = mDirtyFlags or 2L }
        true
    }

    fun onChangeContactInfoFlag(i: Int): Boolean = if (i != 0) false else {
        synchronized(this@ContactInfoBinding2) { mDirtyFlags = mDirtyFlags or 1L }
        true
    }

    override fun handleClick(view: View, sourceId: Int) {
        when (sourceId) {
            // Submit validates the email, every passenger form, both consents and the SMS phone,
            // and syncs passengers only if all of them pass.
            1 -> {
                val model = this.model ?: return
                val ui = model.contactInfoUiModel
                val scope = model.viewModelScope
                val email = ui.emailState.get() as CharSequence?
                val phone = ui.phoneNumberState
                val dispatcher = ui.dispatcher
                // A null or blank email reports EmailEmptyError and a non-matching one reports
                // EmailInvalidError. Each error is emitted asynchronously on the model's scope and
                // the ui dispatcher.
                val emailInvalid = if (email != null && !email.isBlank()) {
                    if (Patterns.EMAIL_ADDRESS.matcher(ui.emailState.get()!!).matches()) {
                        false
                    } else {
                        val error = ClientErrors(PassengerErrors("EmailInvalidError", "", null))
                        scope.launch(dispatcher) { ui.emitError(error) }
                        phone.set(StringResources.invalid_email)
                        true
                    }
                } else {
                    val error = ClientErrors(PassengerErrors("EmailEmptyError", "", null))
                    scope.launch(dispatcher) { ui.emitError(error) }
                    phone.set(StringResources.payment_error_toast_fill_field_text)
                    true
                }

                // Validate each passenger form; a missing list counts as invalid
                val allTabsValid = model.passengerTrips.value?.map { form ->
                    form.errors.clear()
                    // The clear above drops errors left by a previous attempt. Non-short-circuit
                    // and lets every validator run, so each field shows its own error rather than
                    // only the first failure. map validates every form before all() runs, so one
                    // failing form doesn't skip the later ones; an empty list yields true.
                    var valid = form.validateField(form.firstName, form.firstNameError, "FirstNameError")
                    valid = valid and form.validateField(form.lastName, form.lastNameError, "LastNameError")
                    // Branches on the country ordinal. Ordinal 5 needs no document check, ordinal
                    // 4 is checked only when requiresDocument is set, and an ordinal beyond 5
                    // throws.
                    val docValid: Boolean = when (form.country.ordinal) {
                        1 -> form.validateDocumentType() and form.validateField(form.documentNumber, form.documentNumberError, "DocumentNumberError")
                        2 -> (form.validateField(form.genderSelected, form.genderError, "GenderError") and
                                form.validateField(form.nationality, form.nationalityError, "CitizenshipBlankError") and
                                form.validateDocumentType() and
                                form.validateField(form.documentNumber, form.documentNumberError, "DocumentNumberError"))
                        3 -> form.validateField(form.nationality, form.nationalityError, "CitizenshipBlankError") and
                                form.validateDocumentType() and
                                form.validateField(form.documentNumber, form.documentNumberError, "DocumentNumberError")
                        4 -> if (form.requiresDocument) {
                            val fieldsValid = form.validateField(form.genderSelected, form.genderError, "GenderError") and
                                    form.validateField(form.birthDate, form.birthDateError, "BirthdateBlankError") and
                                    form.validateField(form.nationality, form.nationalityError, "CitizenshipBlankError") and
                                    form.validateDocumentType() and
                                    form.validateField(form.documentNumber, form.documentNumberError, "DocumentNumberError") and
                                    form.validateField(form.documentCountryOptions, form.documentCountryError, "DocumentIssuingCountryError") and
                                    form.validateField(form.passportExpiryValidator, form.passportExpiryError, "DocumentExpiryDateError")
                            // Under ordinal 4, an unset emailOptIn fails the form and sets
                            // emailError.
                            val optInValid = if (!form.emailOptIn.get()) {
                                form.emailError.set(StringResources.payment_error_toast_fill_field_text)
                                false
                            } else true
                            fieldsValid and optInValid
                        } else true
                        0 -> form.validateDocumentType() and form.validateField(form.documentNumber, form.documentNumberError, "DocumentNumberError")
                        5 -> true
                        else -> throw NoWhenBranchMatchedException()
                    }
                    valid = valid and docValid
                    if (form.passenger.birthdateRequired) valid = valid and form.validateField(form.birthDate, form.birthDateError, "BirthdateBlankError")
                    // NEC card number: 16 to 18 digits
                    val necValid = if (form.passenger.necCardRequired) {
                        val phoneNum = form.phoneNumber.get()
                        // Worked lengths: 15 and 19 fail, 16 and 18 pass. A null number skips both
                        // the length and the digit checks and is left to validateField.
                        val isLenValid = if (phoneNum != null && (16 > phoneNum.length || phoneNum.length >= 19)) {
                            form.necNoticeError.set(StringResources.nec_card_invalid_number_error); false
                        } else {
                            val digitsValid = if (phoneNum == null || TextUtils.isDigitsOnly(phoneNum)) true
                            else { form.necNoticeError.set(StringResources.nec_card_invalid_number_error); false }
                            digitsValid
                        }
                        // validateField is evaluated first, so its error is set even when the
                        // length check has already failed.
                        form.validateField(form.phoneNumber, form.necNoticeError, "NecCardError") && isLenValid
                    } else true
                    valid = valid and necValid
                    valid = valid and if (form.passenger.discountIdRequired && form.passenger.discountIdRequired) form.validateField(form.phoneNumber, form.necNoticeError, "discountIdError") else true
                    if (form.passenger.phoneRequired && form.isPrimary) {
                        if (form.isRemoteFlagEnabled) valid = valid and form.phoneNumberCountry.isValid()
                        if (!form.lastUsedPhoneNumber.get()) {
                            // An unset lastUsedPhoneNumber always makes the form invalid and sets
                            // validationError.
                            valid = valid and false.also { form.validationError.set(StringResources.payment_error_toast_fill_field_text) }
                        }
                    }
                    // Only invalid forms emit their errors.
                    if (!valid) form.scope.launch(form.dispatcher) { form.emitErrors() }
                    valid
                }?.all { it } ?: false

                val formsValid = !emailInvalid and allTabsValid

                val childrenConsent = model.passengerCyvoTraModel.childrenConsent
                val childConsentRequired = childrenConsent.consentRequired.get()
                var childConsentMissing = false
                // A consent that isn't required never blocks. A required one blocks while
                // consentGiven is false: it sets the fill-field message and emits an error.
                if (childConsentRequired) {
                    val childConsentGiven = childrenConsent.consentGiven.get()
                    if (!childConsentGiven) {
                        childrenConsent.consentEvent.set(if (childConsentRequired && !childConsentGiven) StringResources.payment_error_toast_fill_field_text else 0)
                        childrenConsent.scope.launch(childrenConsent.dispatcher) { childrenConsent.emitError() }
                        childConsentMissing = true
                    }
                }

                val ukConsent = model.passengerCyvoTraModel.ukConsent
                val ukConsentRequired = ukConsent.consentRequired.get()
                var ukConsentMissing = false
                // Same rule as the children consent above.
                if (ukConsentRequired) {
                    val ukConsentGiven = ukConsent.consentGiven.get()
                    if (!ukConsentGiven) {
                        ukConsent.consentEvent.set(if (ukConsentRequired && !ukConsentGiven) StringResources.payment_error_toast_fill_field_text else 0)
                        ukConsent.scope.launch(ukConsent.dispatcher) { ukConsent.emitError() }
                        ukConsentMissing = true
                    }
                }

                val consentsValid = formsValid and !childConsentMissing and !ukConsentMissing

                // Store the SMS notification settings when a valid phone number was entered
                var smsValid = true
                val contactUi = model.contactInfoUiModel
                // The phone is checked only when SMS notifications are on, and an invalid one
                // blocks syncing. Valid data is saved here, before the overall result is known, so
                // it is stored even when forms or consents fail.
                if (contactUi.smsNotificationsEnabled.get()) {
                    val phoneInput = contactUi.phoneInput
                    smsValid = phoneInput.isValid()
                    if (smsValid && phoneInput.smsNotificationsData != null) {
                        val smsData = phoneInput.smsNotificationsData!!
                        val helper = contactUi.smsNotificationsHelper
                        val data = LocalSmsNotificationsData(smsData.countryCode, smsData.callingCode, smsData.number)
                        helper.data.set(data)
                        val json = helper.serialize()!!
                        contactUi.repository.reservationStore.smsStorage.save(json)
                    }
                }
                if (consentsValid and smsValid) {
                    model.syncPassengersWithTrip()
                }
            }
            2 -> {
                val model = this.model
                if (model != null) {
                    // A title click clears passengerErrorEvent and syncs without any validation.
                    model.passengerErrorEvent.set(false)
                    model.syncPassengersWithTrip()
                }
            }
        }
    }

    override fun executeBindings() {
        // Flags are read and cleared under the lock, so changes arriving during this pass schedule
        // the next one.
        var dirty: Long; synchronized(this) { dirty = mDirtyFlags; mDirtyFlags = 0L }
        val model = this.model
        val passengerSuggestionInfo: PassengerSuggestionInfo?
        val passengerError: Boolean?
        val hasErrorLocal: Boolean
        val errorMessageText: CharSequence?
        val reservationStore: ReservationContactViewModel?
        val passengerCyvoTraModel: PassengerCyvoTraModel?
        if ((dirty and 0x33L) != 0L) {
            if ((dirty and 0x31L) != 0L) {
                val ld = model?.passengerErrorEvent
                // Registering slot 0 makes changes to passengerErrorEvent arrive in onFieldChange,
                // where they set bit 0x1.
                updateRegistration(0, ld)
                passengerError = ld?.get()
                // Container visibility is the inverse of the error flag, with a null flag counting
                // as false; null gives true.
                hasErrorLocal = !(passengerError ?: false)
            } else {
                passengerError = null
                hasErrorLocal = false
            }
            if ((dirty and 0x32L) != 0L) {
                val fd = model?.errorMessage
                updateRegistration(1, fd)
                errorMessageText = fd?.get()
            } else errorMessageText = null 
            if ((dirty and 0x30L) != 0L && model != null) {
                reservationStore = model.reservationStore
                passengerCyvoTraModel = model.passengerCyvoTraModel
                passengerSuggestionInfo = model.contactInfoUiModel
            } else {
                passengerCyvoTraModel = null
                reservationStore = null
                passengerSuggestionInfo = null
            }
        } else {
            passengerCyvoTraModel = null
            passengerError = null
            hasErrorLocal = false
            errorMessageText = null
            reservationStore = null
            passengerSuggestionInfo = null
        }
        if ((dirty and 0x30L) != 0L) {
            contactInfoView.setUiModel(passengerSuggestionInfo)
            val contactInfoView = contactInfoView
            contactInfoView.viewModel = reservationStore!!
            contactInfoView.setOrientation(LinearLayout.VERTICAL)
            contactInfoView.setLayoutTransition(LayoutTransition())
            val text = contactInfoView.context.getString(StringResources.payment_info_email_message)
            // Removes that exact character sequence from the localized message before it becomes
            // the email hint; text without the sequence is unchanged.
            val emailText = text.replace("\u200f\u200f\u200e \u200e", "", false)
            contactInfoView.binding.emailHint.setText(emailText)
            val textWatcher = TextWatcherAdapter(3, contactInfoView)
            val emailInputLayout = contactInfoView.binding.emailInput
            val emailEditText = emailInputLayout.getEditText()
            emailEditText!!.addTextChangedListener(textWatcher)
            val uiModel = contactInfoView.binding.uiModel
            if (uiModel != null && uiModel.suggestionsEnabled) {
                contactInfoView.binding.emailInput.setOnFocusChangeListener(FocusChangeHandler(1, contactInfoView))
            }
            contactInfoView.binding.emailInput.setOnEditorActionListener(EditorActionHandler(0, contactInfoView))
            consentBinding.setModel(passengerCyvoTraModel)
        }
        // The listeners are fields fixed for the binding's lifetime, so they are attached only on
        // a full invalidate.
        if ((dirty and 0x20L) != 0L) {
            titleText.setOnClickListener(clearClickListener)
            submitButton.setOnClickListener(passengerClickListener)
        }
        if ((dirty and 0x32L) != 0L) {
            TextViewBindingAdapter.setText(titleText, errorMessageText)
        }
        if ((dirty and 0x31L) != 0L) {
            UiHelpers.setVisible(titleText, passengerError)
            UiHelpers.setVisible(passengerContainer, hasErrorLocal)
        }
        // Included bindings rebind after this one, each from its own dirty flags.
        executeBindingsOn(toolbarBinding)
        executeBindingsOn(consentBinding)
    }

    /**
     * Pending work in either include also counts as pending here.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        if (toolbarBinding.hasPendingBindings()) return true
        if (consentBinding.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        // Assignment, not or: any pending bits are replaced by 0x20, which every mask includes.
        synchronized(this) { mDirtyFlags = 0x20L }
        toolbarBinding.invalidateAll()
        consentBinding.invalidateAll()
        requestRebind()
    }

    companion object {
        val includes = ViewDataBinding.IncludedLayouts(9)
        /**
         * Views with these ids map to slots 7 and 8.
         */
        val idMap = SparseIntArray().apply { put(Id.fp_parent_container, 7); put(Id.fp_passengers, 8) }
        /**
         * Slot 0 (the root) includes the toolbar layout at slot 5, and slot 1 (the passenger
         * container) includes the consent layout at slot 6.
         */
        init { includes.setIncludes(0, intArrayOf(5), intArrayOf(LayoutResourceIds.toolbar), arrayOf("toolbar")); includes.setIncludes(1, intArrayOf(6), intArrayOf(Layout2.view_passenger_consent), arrayOf("view_passenger_consent")) }
    }
}
