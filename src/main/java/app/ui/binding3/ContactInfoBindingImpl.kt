/*
 * Binds a passenger details view model to the contact-info screen, which holds the email view, an
 * error title, a submit button, the passenger container and two included layouts (a toolbar and a
 * passenger consent view). Observed model fields and setModel mark bits in mDirtyFlags.
 * executeBindings takes those bits and updates only the views that depend on them, then runs the
 * included bindings. Clicks on the submit button and the title reach onClick as source ids 1 and
 * 2. Id 1 checks the email, the passenger forms, the consents and the SMS settings before syncing
 * passengers; id 2 clears the passenger error and syncs again.
 */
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
import consent6.ReservationContactViewModel as PassengerSuggestionInfo
import consent6.CheckoutConsentsViewModel as PassengerCyvoTraModel
import app.booking2.FeatureFlags
import app.ui.widgets2.ToolbarBinding
import viewadapters.ViewBindingAdapters as UiHelpers
import callback.ClickHandler as ClickCallback
import callback.ClickListener
import app.listeners.TextWatcherAdapter
import app.contactinfo.EditorActionHandler

/**
 * The view array is indexed by slot: 0 and 1 are the root and passenger LinearLayouts, 5 and 6 are
 * the included toolbar and consent bindings, and the others go to the base class.
 */
class ContactInfoBindingImpl private constructor(view: View, bindings: Array<Any?>) : ContactInfoBinding(null, view, bindings[2] as ContactInfoView, bindings[4] as TextView, bindings[8] as RecyclerView, bindings[3] as Button, bindings[5] as ToolbarBinding, bindings[6] as TravelConsentBaseBinding), ClickCallback {
    /**
     * Bit 0x1 is passengerErrorEvent, 0x2 is errorMessage, 0x4 and 0x8 are local fields 2 and 3,
     * 0x10 is a new model and 0x20 is a full refresh. Starting at -1 sets every bit, and
     * invalidateAll in init then replaces it with 0x20.
     */
    private var mDirtyFlags: Long = -1
    private val passengerContainer: LinearLayout
    private val passengerClickListener: ClickListener
    private val clearClickListener: ClickListener

    /**
     * Maps nine view slots, using includes and idMap from the companion.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 9, includes, idMap))

    init {
        contactInfoView.setTag(null)
        titleText.setTag(null)
        submitButton.setTag(null)
        setContainedBinding(validator)
        setContainedBinding(adapterHelper)
        (bindings[0] as LinearLayout).setTag(null)
        
        passengerContainer = bindings[1] as LinearLayout
        passengerContainer.setTag(null)
        setRootTag(view)
        // The ids 1 and 2 are the sourceId values that onClick switches on; executeBindings puts 1
        // on the submit button and 2 on the title text.
        passengerClickListener = ClickListener(1, 0, this)
        clearClickListener = ClickListener(2, 0, this)
        // Called last, so both listeners exist before the first executeBindings attaches them.
        invalidateAll()
    }

    /**
     * Only fieldId 0 marks a bit; any other property id returns false, so no rebind is requested.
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
     * Passes the owner on to both included bindings, so their observed data follows the same
     * lifecycle.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        validator.setLifecycleOwner(owner)
        adapterHelper.setLifecycleOwner(owner)
    }

    /**
     * Refuses every variable passed this way; the model can only be set through setModel.
     */
    override fun setVariable(variable: Any?): Boolean = false

    /**
     * Sets only 0x10. That bit is in the 0x31, 0x32 and 0x30 checks, so every view backed by the
     * model is refreshed, but the click listeners (0x20) are not attached again.
     */
    override fun setModel(vm: PassengerDetailsViewModel?) {
        this.model = vm
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
        notifyPropertyChanged(3)
        requestRebind()
    }

    /**
     * Each of these three helpers marks its own bit when fieldId is 0 and is called from
     * onFieldChange.
     */
    fun onChangeSubmitStateFlag(i: Int): Boolean = if (i != 0) false else {
        synchronized(this@ContactInfoBindingImpl) { mDirtyFlags = mDirtyFlags or 4L }
        true
    }

    fun onChangeContactFieldFlag(i: Int): Boolean = if (i != 0) false else {
        synchronized(this@ContactInfoBindingImpl) { mDirtyFlags = mDirtyFlags or 2L }
        true
    }

    fun onChangeContactInfoFlag(i: Int): Boolean = if (i != 0) false else {
        synchronized(this@ContactInfoBindingImpl) { mDirtyFlags = mDirtyFlags or 1L }
        true
    }

    /**
     * Source 1 runs every check without stopping at the first failure, so all errors are shown
     * together, and it syncs passengers only when every check passes.
     */
    override fun onClick(view: View, sourceId: Int) {
        when (sourceId) {
            1 -> {
                val model = this.model ?: return
                val ui = model.contactInfoUiModel
                val scope = model.viewModelScope
                val email = ui.emailState.get() as CharSequence?
                val phone = ui.phoneNumberState
                val dispatcher = ui.dispatcher
                // Worked example: a null or blank email emits EmailEmptyError with the fill-field
                // message; "abc" fails EMAIL_ADDRESS and emits EmailInvalidError with
                // invalid_email; a match leaves emailInvalid false and emits nothing.
                val emailInvalid = if (email != null && !email.isBlank()) {
                    if (Patterns.EMAIL_ADDRESS.matcher(ui.emailState.get()!!).matches()) {
                        false
                    } else {
                        val error = ClientErrors(PassengerErrors("EmailInvalidError", "", null))
                        // The error is emitted from a coroutine launched on the model's scope and
                        // the UI model's dispatcher; the result computed here does not wait for
                        // it.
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
                    // The clear above drops errors left by a previous attempt. validate runs every
                    // check of the fields the form shows, so each field shows its own error rather
                    // than only the first failure. map validates every form before all() runs, so
                    // one failing form doesn't skip the later ones; an empty list yields true.
                    val valid = form.validate()
                    if (!valid) {
                        val error = ClientErrors(PassengerErrors(form.errors.joinToString(","), form.passenger.type, null))
                        scope.launch(dispatcher) { ui.emitError(error) }
                    }
                    valid
                }?.all { it } ?: false

                val formsValid = !emailInvalid and allTabsValid

                val childrenConsent = model.passengerCyvoTraModel.childrenConsentModel
                val childConsentRequired = childrenConsent.isConsentVisible.get()
                var childConsentMissing = false
                // A consent that isn't required never blocks. A required one blocks while
                // consentGiven is false: it sets the fill-field message.
                if (childConsentRequired) {
                    val childConsentGiven = childrenConsent.isChildrenConsentChecked.get()
                    if (!childConsentGiven) {
                        childrenConsent.consentEvents.set(if (childConsentRequired && !childConsentGiven) StringResources.payment_error_toast_fill_field_text else 0)
                        childConsentMissing = true
                    }
                }

                // Follows the same rule as the children consent: a consent that isn't required
                // never blocks, and a required, unchecked one sets consentEvent to the fill-field
                // message.
                val ukConsent = model.passengerCyvoTraModel.ukTravelConsentModel
                val ukConsentRequired = ukConsent.consentRequired.get()
                var ukConsentMissing = false
                if (ukConsentRequired) {
                    val ukConsentGiven = ukConsent.consentGiven.get()
                    if (!ukConsentGiven) {
                        ukConsent.consentEvent.set(if (ukConsentRequired && !ukConsentGiven) StringResources.payment_error_toast_fill_field_text else 0)
                        ukConsentMissing = true
                    }
                }

                // Worked example: a valid email and valid forms with a required but unchecked UK
                // consent give consentsValid false, so no sync happens even when the SMS data is
                // fine.
                val consentsValid = formsValid and !childConsentMissing and !ukConsentMissing

                // Store the SMS notification settings when a valid phone number was entered
                var smsValid = true
                val contactUi = model.contactInfoUiModel
                if (contactUi.smsNotificationsEnabled.get()) {
                    val phoneInput = contactUi.phoneInput
                    smsValid = phoneInput.isValid()
                    val smsData = phoneInput.buildPhoneNumber()
                    // The settings are stored as soon as the phone number is valid, before the
                    // final check, so they are saved even when an email, form or consent failure
                    // blocks the sync below.
                    if (smsValid && smsData != null) {
                        val helper = contactUi.smsNotificationsHelper
                        val data = LocalSmsNotificationsData(smsData.countryCode, smsData.isdCode, smsData.phoneNumber)
                        helper.smsNotificationsStore.preference.set(data)
                        contactUi.repository.reservationStore.accountPreference.setValue(smsData.fullNumber)
                    }
                }
                if (consentsValid and smsValid) {
                    model.syncPassengersWithTrip()
                }
            }
            // Source 2 comes from the title text, which is shown while a passenger error is set.
            // It hides the error and retries the sync; without a model it does nothing.
            2 -> {
                val model = this.model
                if (model != null) {
                    model.passengerErrorEvent.set(false)
                    model.syncPassengersWithTrip()
                }
            }
        }
    }

    override fun executeBindings() {
        // Reads and clears the bits in one locked step, so a change flagged while the views are
        // being updated goes into the next pass and is not lost.
        var dirty: Long; synchronized(this) { dirty = mDirtyFlags; mDirtyFlags = 0L }
        val model = this.model
        val passengerSuggestionInfo: PassengerSuggestionInfo?
        val passengerError: Boolean?
        val hasErrorLocal: Boolean
        val errorMessageText: CharSequence?
        val reservationStore: FeatureFlags?
        val passengerCyvoTraModel: PassengerCyvoTraModel?
        if ((dirty and 0x33L) != 0L) {
            if ((dirty and 0x31L) != 0L) {
                val ld = model?.passengerErrorEvent
                updateRegistration(0, ld)
                passengerError = ld?.get()
                // Worked example: passengerError true gives hasErrorLocal false, so the title is
                // shown and the passenger container is hidden; false or null gives hasErrorLocal
                // true, so the container is shown.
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
        // Runs on a new model or a full refresh. It wires the contact view to the UI model and the
        // flags, sets a vertical layout with animated changes, and adds a text watcher and an
        // editor action handler to the email input.
        if ((dirty and 0x30L) != 0L) {
            contactInfoView.setUiModel(passengerSuggestionInfo!!)
            val contactInfoView = contactInfoView
            contactInfoView.featureFlags = reservationStore!!
            contactInfoView.setOrientation(LinearLayout.VERTICAL)
            contactInfoView.setLayoutTransition(LayoutTransition())
            val text = contactInfoView.context.getString(StringResources.payment_info_email_message)
            // Removes exactly this escaped sequence from the message and keeps all other text.
            val emailText = text.replace("\u200f\u200f\u200e \u200e", "", false)
            contactInfoView.binding.vciEmailMessage.setText(emailText)
            val textWatcher = TextWatcherAdapter(3, contactInfoView)
            val emailInputLayout = contactInfoView.binding.emailLayout
            val emailEditText = emailInputLayout.getEditText()
            emailEditText!!.addTextChangedListener(textWatcher)
            contactInfoView.binding.emailInput.setOnEditorActionListener(EditorActionHandler(0, contactInfoView))
            adapterHelper.setViewModel(passengerCyvoTraModel)
        }
        // Runs only on a full refresh. The listeners read this.model when clicked, so a new model
        // needs no new listeners.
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
        // The included bindings run after this one, so they see the view model passed to
        // adapterHelper above.
        executeBindingsOn(validator)
        executeBindingsOn(adapterHelper)
    }

    /**
     * Also returns true while either included binding has work pending, so anyone waiting on this
     * binding waits for them too.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        if (validator.hasPendingBindings()) return true
        if (adapterHelper.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        // Replaces the bits rather than OR-ing them. 0x20 is in every mask in executeBindings, so
        // one pass refreshes every view and attaches the listeners; for example, 0x20 and 0x31
        // gives 0x20, not 0.
        synchronized(this) { mDirtyFlags = 0x20L }
        validator.invalidateAll()
        adapterHelper.invalidateAll()
        requestRebind()
    }

    companion object {
        val includes = ViewDataBinding.IncludedLayouts(9)
        /**
         * idMap sends two ids to slots 7 and 8. The includes put the toolbar in slot 5 inside view
         * 0 and the consent layout in slot 6 inside view 1.
         */
        val idMap = SparseIntArray().apply { put(Id.fp_parent_container, 7); put(Id.fp_passengers, 8) }
        init { includes.setIncludes(0, intArrayOf(5), intArrayOf(LayoutResourceIds.toolbar), arrayOf("toolbar")); includes.setIncludes(1, intArrayOf(6), intArrayOf(Layout2.view_passenger_consent), arrayOf("view_passenger_consent")) }
    }
}
