/*
 * Keeps a passenger form's views in step with a PassengerFormState and sends picker clicks back to
 * it. Each observable field of the state owns a slot, and a change in slot n sets bit n of
 * mDirtyFlags through onFieldChange. setVariable sets bit 38 and invalidateAll sets bit 39.
 * executeBindings takes and clears those bits under the lock, then re-registers and reads only the
 * observables whose bits are set, and writes each value to its view under the same mask; bit 39
 * alone attaches listeners, labels and group ids. Clicks on the picker layouts return through
 * onClick with the id given to their ClickCallback, and the three included bindings are
 * invalidated, flushed and checked for pending work together with this one.
 */
package app.ui.binding3

import android.util.SparseIntArray
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText

import de.braberio.common.ui.view.edittext.FlixTextInputLayout

import androidx.databinding.ViewDataBinding as BindingBase
import androidx.databinding.ViewDataBinding.IncludedLayouts as IncludedLayoutSet
import app.dispatch10.MultiCallback
import app.layout3.TaggedHolder
import app.notification2.EventHandler
import app.payments.DispatchingHandler
import callback.ClickHandler as CallbackListener
import callback.ClickListener as ClickCallback
import callbacks.FocusCallback
import checkboxadapters.CheckBoxBindingAdapters
import commonres.R as CommonR
import edittextadapters.EditTextBindingAdapters
import formres.R
import inputlayoutadapters.InputLayoutBindingAdapters
import listadapters.DropdownItemsAdapters
import listadapters.RadioOptionsAdapters
import radioadapters.RadioGroupCheckedListener
import textadapters.TextBindingAdapters
import textresadapters.TextResBindingAdapters
import viewadapters.ViewBindingAdapters
import checkout.passenger.PassengerFormState

/**
 * Binds PassengerFormState to the passenger form and handles click callbacks for the picker
 * fields. Each boundViews index must match the slot that mapBindings assigns to that view, and the
 * indexes are not in parameter order.
 */
class PassengerFormBindingImpl private constructor(
    view: View,
    boundViews: Array<Any?>,
) : ContactFormBinding(
    null,
    view,
    boundViews[9] as FlixTextInputLayout?,
    boundViews[23] as MaterialCheckBox?,
    boundViews[2] as RadioGroup?,
    boundViews[24] as ConstraintLayout?,
    boundViews[3] as FlixTextInputLayout?,
    boundViews[21] as FlixTextInputLayout?,
    boundViews[5] as FlixTextInputLayout?,
    boundViews[28] as PassengerSuggestionBinding?,
    boundViews[17] as FlixTextInputLayout?,
    boundViews[15] as FlixTextInputLayout?,
    boundViews[13] as FlixTextInputLayout?,
    boundViews[11] as FlixTextInputLayout?,
    boundViews[0] as ConstraintLayout?,
    boundViews[7] as FlixTextInputLayout?,
    boundViews[29] as PassengerSuggestionBinding?,
    boundViews[1] as TextView?,
    boundViews[30] as PhoneInputBinding?,
    boundViews[26] as MaterialCheckBox?,
    boundViews[6] as TextInputEditText?,
    boundViews[19] as FlixTextInputLayout?,
    boundViews[27] as TextView?,
),
    CallbackListener {
    /**
     * Maps 34 view slots from the inflated tree. Slots 28 to 30 come from the included layouts in
     * sIncludes, 31 to 33 from sViewsWithIds, and the rest from tagged views. The resulting array
     * feeds both the superclass fields and the fields assigned in init.
     */
    constructor(view: View) : this(view, BindingBase.mapBindings(view, 34, sIncludes, sViewsWithIds))

    /**
     * Attached to firstCheckBox's checked changes during a full rebind.
     */
    val cbPassengerType = PassengerFormFieldListener(14, this)
    /**
     * Wrapped in a RadioGroupCheckedListener and set on radioGroup during a full rebind.
     */
    val cbSuggestionType = PassengerFormFieldListener(13, this)
    /**
     * Attached to secondCheckBox's checked changes during a full rebind.
     */
    val cbBirthdate = PassengerFormFieldListener(10, this)
    /**
     * Text-change listener for firstNameEdit, attached during a full rebind.
     */
    val cbDocumentType = MultiCallback(16, this)
    /**
     * Text-change listener for firstNameInput.
     */
    val cbNationality = EventHandler(19, this)
    /**
     * Text-change listener for nationalityInput.
     */
    val cbIssuingCountry = PassengerFormFieldListener(16, this)
    /**
     * Text-change listener for firstNameInputField.
     */
    val cbCitizenship = TaggedHolder(kind = 15, value = this)
    /**
     * Text-change listener for documentExpiryInput.
     */
    val inputTextListener = PassengerFormFieldListener(15, this)
    /**
     * Text-change listener for documentTypeInput.
     */
    val onIssuingCountryFocused = ContactFieldListener(this, 1)
    /**
     * Text-change listener for issuingCountryInput.
     */
    val onCitizenshipFocused = ContactFieldListener(this, 0)
    /**
     * Text-change listener for adultSurnameInput.
     */
    val lastNameListener = DispatchingHandler(10, this)
    /**
     * Bits 0 to 37 match the observable slots handled in onFieldChange, bit 38 marks a new view
     * model and bit 39 a full rebind. The starting -1 is replaced by bit 39 alone when init calls
     * invalidateAll.
     */
    var mDirtyFlags = -1L

    /**
     * Assigned in init from slot 10. It shows birthdateText and is put in picker mode.
     */
    val firstNameInput: TextInputEditText

    /**
     * Assigned from slot 12. It shows dropdownText and lists dropdownItems.
     */
    val nationalityInput: MaterialAutoCompleteTextView

    /**
     * Assigned from slot 14. It shows documentNumberText.
     */
    val firstNameInputField: TextInputEditText

    /**
     * Assigned from slot 16. It shows issuingCountryText and is put in picker mode.
     */
    val citizenshipInput: MaterialAutoCompleteTextView

    /**
     * Assigned from slot 18. It shows expiryDateText and is put in picker mode.
     */
    val documentExpiryInput: TextInputEditText

    /**
     * Assigned from slot 20. It shows secondDropdownText and lists secondDropdownItems.
     */
    val documentTypeInput: MaterialAutoCompleteTextView

    /**
     * Assigned from slot 22. It shows additionalInputText.
     */
    val issuingCountryInput: TextInputEditText

    /**
     * Assigned from slot 25. It shows the detailsTextRes string resource.
     */
    val schengenRequirementsText: TextView

    /**
     * Assigned from slot 4. It shows citizenshipText and is put in picker mode.
     */
    val genderInput: MaterialAutoCompleteTextView

    /**
     * Assigned from slot 8. It shows lastNameText and takes the last-name suggestion cursor.
     */
    val adultSurnameInput: TextInputEditText

    /**
     * Callback id 6, set on expiryDateLayout clicks. onClick opens the expiry date picker for it.
     */
    val onPassengerTypeChanged: ClickCallback
    /**
     * Callback id 5, set on issuingCountryLayout clicks. onClick opens the issuing country picker
     * for it.
     */
    val onPassengerTypeCheckedChanged: ClickCallback
    /**
     * Callback id 4, set on birthdateLayout clicks. onClick opens the birthdate picker for it.
     */
    val onFirstNameFocused: ClickCallback
    /**
     * Focus callback id 3, set on lastNameLayout.
     */
    val lastNameCallback: FocusCallback
    /**
     * Focus callback id 2, set on firstNameLayout.
     */
    val firstNameCallback: FocusCallback
    /**
     * Callback id 1, set on citizenshipLayout clicks. onClick opens the citizenship picker for it.
     */
    val suggestionCallback: ClickCallback

    /**
     * Runs when a registered observable changes. localFieldId is the slot given to
     * updateRegistration in executeBindings, and each slot sets the same-numbered dirty bit when
     * fieldId is 0. For example, slot 10 (lastNameText) sets 0x400, which executeBindings tests
     * with 0xc000000400. Any other fieldId, or a slot above 37, returns false and leaves the flags
     * untouched.
     */
    override fun onFieldChange(localFieldId: Int, fieldId: Int, observable: Any?): Boolean {
        when (localFieldId) {
            0 -> return onChangeDocumentNumberText(fieldId)
            1 -> return onChangeDropdownText(fieldId)
            2 -> return onChangeFirstCheckBoxTextRes(fieldId)
            3 -> return onChangeBirthdateText(fieldId)
            4 -> return onChangeSecondCheckBoxChecked(fieldId)
            5 -> return onChangeRadioOptions(fieldId)
            6 -> return onChangeFirstNameText(fieldId)
            7 -> return onChangeFirstNameCursor(fieldId)
            8 -> return onChangeCitizenshipText(fieldId)
            9 -> return onChangeDocumentNumberHint(fieldId)
            10 -> return onChangeLastNameText(fieldId)
            11 -> return onChangeBirthdateError(fieldId)
            12 -> return onChangeCheckedRadioId(fieldId)
            13 -> return onChangeLastRadioTextRes(fieldId)
            14 -> return onChangeAdditionalInputError(fieldId)
            15 -> return onChangeCitizenshipError(fieldId)
            16 -> return onChangePhoneNumber(fieldId)
            17 -> return onChangeLastNameCursor(fieldId)
            18 -> return onChangeIssuingCountryError(fieldId)
            19 -> return onChangeIssuingCountryText(fieldId)
            20 -> return onChangeSecondCheckBoxLabel(fieldId)
            21 -> return onChangeLastNameError(fieldId)
            22 -> return onChangeSecondDropdownVisible(fieldId)
            23 -> return onChangeExpiryDateError(fieldId)
            24 -> return onChangeAdditionalInputText(fieldId)
            25 -> return onChangeDropdownError(fieldId)
            26 -> return onChangeExpiryDateText(fieldId)
            27 -> return onChangeFirstNameSuggestions(fieldId)
            28 -> return onChangeDetailsTextRes(fieldId)
            29 -> return onChangeFirstNameError(fieldId)
            30 -> return onChangeSecondDropdownItems(fieldId)
            31 -> return onChangeDropdownItems(fieldId)
            32 -> return onChangeFirstCheckBoxChecked(fieldId)
            33 -> return onChangeSecondDropdownError(fieldId)
            34 -> return onChangeLastNameSuggestions(fieldId)
            35 -> return onChangeDocumentNumberError(fieldId)
            36 -> return onChangeSecondDropdownText(fieldId)
            // Slot 37 is dropdownVisible and is handled inline. Its bit 0x2000000000 is part of
            // the mask 0xe000000000 that gates dropdownLayout's visibility.
            37 -> if (fieldId == 0) {
                return synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000000000L
                    true
                }
            }
        }
        // Returning false tells the caller that the change did not dirty this binding.
        return false
    }

    /**
     * The pass has three stages: read every value whose mask matches, apply each value to its view
     * under the same mask, then flush the included bindings.
     */
    override fun executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits for the next pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // A null model leaves every read below at its default: null, 0 or false.
        val model = viewModel
        // Each mask joins the field's own bit with bits 38 and 39, so the field is reread on its
        // own change, on a model swap or on a full rebind. For example, dirtyFlags 0x1 or
        // 0x4000000000 both pass 0xc000000001, while 0x2 does not.
        val documentNumberText = if ((dirtyFlags and 0xc000000001L) != 0L) {
            val field = model?.documentNumberText
            // Re-registering slot 0 moves the change listener to the current model's observable,
            // which matters after setVariable swapped the model.
            updateRegistration(0, field)
            field?.get()
        } else {
            null
        }
        val dropdownText = if ((dirtyFlags and 0xc000000002L) != 0L) {
            val field = model?.dropdownText
            updateRegistration(1, field)
            field?.get()
        } else {
            null
        }
        // Bit 38 is set when the view model changes, bit 39 on a full rebind
        val modelChanged = (dirtyFlags and 0xc000000000L) != 0L
        // These plain properties are not observed, so they refresh only on a model swap or full
        // rebind. The view block that applies them uses the same 0xc000000000 mask, so their
        // false, null and 0 defaults never reach the views.
        val birthdateVisible = if (modelChanged && model != null) model.birthdateVisible else false
        val radioGroupVisible = if (modelChanged && model != null) model.radioGroupVisible else false
        val expiryDateVisible = if (modelChanged && model != null) model.expiryDateVisible else false
        val title = if (modelChanged && model != null) model.title else null
        val additionalInputHint = if (modelChanged && model != null) model.additionalInputHint else 0
        val documentNumberVisible = if (modelChanged && model != null) model.documentNumberVisible else false
        val citizenshipVisible = if (modelChanged && model != null) model.citizenshipVisible else false
        val phoneNumberVisible = if (modelChanged && model != null) model.phoneNumberVisible else false
        val detailsVisible = if (modelChanged && model != null) model.detailsVisible else false
        val issuingCountryVisible = if (modelChanged && model != null) model.issuingCountryVisible else false
        val phoneNumberState = if (modelChanged && model != null) model.phoneNumberState else null
        val additionalInputVisible = if (modelChanged && model != null) model.additionalInputVisible else false
        val firstCheckBoxVisible = if (modelChanged && model != null) model.firstCheckBoxVisible else false
        // A missing model or field gives resource id 0.
        val firstCheckBoxTextRes = if ((dirtyFlags and 0xc000000004L) != 0L) {
            val field = model?.firstCheckBoxTextRes
            updateRegistration(2, field)
            field?.get() ?: 0
        } else {
            0
        }
        // The suggestion state is read under bit 7 so that its cursorPosition can be registered as
        // slot 7. Every model-swap mask also contains bits 38 and 39, so the state is read
        // whenever firstNameSuggestions needs it.
        val firstNameSuggestion = if ((dirtyFlags and 0xc000000080L) != 0L) model?.firstNameSuggestionState else null
        val firstNameCursor = if ((dirtyFlags and 0xc000000080L) != 0L) {
            val field = firstNameSuggestion?.cursorPosition
            updateRegistration(7, field)
            field?.get() ?: 0
        } else {
            0
        }
        val birthdateText = if ((dirtyFlags and 0xc000000008L) != 0L) {
            val field = model?.birthdateText
            updateRegistration(3, field)
            field?.get()
        } else {
            null
        }
        val secondCheckBoxChecked = if ((dirtyFlags and 0xc000000010L) != 0L) {
            val field = model?.secondCheckBoxChecked
            updateRegistration(4, field)
            field?.get() ?: false
        } else {
            false
        }
        // radioOptionsMode is read only together with the options, so both reach
        // RadioOptionsAdapters.setOptions in the same pass; otherwise it stays 0 and is not
        // applied.
        var radioOptionsMode = 0
        val radioOptions = if ((dirtyFlags and 0xc000000020L) != 0L) {
            val items = model?.radioOptions
            radioOptionsMode = model?.radioOptionsMode ?: 0
            updateRegistration(5, items)
            items
        } else {
            null
        }
        val firstNameText = if ((dirtyFlags and 0xc000000040L) != 0L) {
            val field = model?.firstNameText
            updateRegistration(6, field)
            field?.get()
        } else {
            null
        }
        val citizenshipText = if ((dirtyFlags and 0xc000000100L) != 0L) {
            val field = model?.citizenshipText
            updateRegistration(8, field)
            field?.get()
        } else {
            null
        }
        // The hint is a resource id, with 0 when the model or field is missing.
        val documentNumberHint = if ((dirtyFlags and 0xc000000200L) != 0L) {
            val field = model?.documentNumberHint
            updateRegistration(9, field)
            field?.get() ?: 0
        } else {
            0
        }
        val lastNameText = if ((dirtyFlags and 0xc000000400L) != 0L) {
            val field = model?.lastNameText
            updateRegistration(10, field)
            field?.get()
        } else {
            null
        }
        // Slot 11 observes bookingDateError, which is shown on birthdateLayout.
        val birthdateError = if ((dirtyFlags and 0xc000000800L) != 0L) {
            val field = model?.bookingDateError
            updateRegistration(11, field)
            field?.get() ?: 0
        } else {
            0
        }
        // Gives 0 when the model or field is null; the view block compares it with the group's
        // current checked id.
        val checkedRadioId = if ((dirtyFlags and 0xc000001000L) != 0L) {
            val field = model?.checkedRadioId
            updateRegistration(12, field)
            field?.get() ?: 0
        } else {
            0
        }
        val lastRadioTextRes = if ((dirtyFlags and 0xc000002000L) != 0L) {
            val field = model?.lastRadioTextRes
            updateRegistration(13, field)
            field?.get() ?: 0
        } else {
            0
        }
        val additionalInputError = if ((dirtyFlags and 0xc000004000L) != 0L) {
            val field = model?.additionalInputError
            updateRegistration(14, field)
            field?.get() ?: 0
        } else {
            0
        }
        val citizenshipError = if ((dirtyFlags and 0xc000008000L) != 0L) {
            val field = model?.citizenshipError
            updateRegistration(15, field)
            field?.get() ?: 0
        } else {
            0
        }
        // Slots 16 and 17 are skipped here. Slot 17 is read further down, after
        // lastNameSuggestion.
        val issuingCountryError = if ((dirtyFlags and 0xc000040000L) != 0L) {
            val field = model?.issuingCountryError
            updateRegistration(18, field)
            field?.get() ?: 0
        } else {
            0
        }
        val issuingCountryText = if ((dirtyFlags and 0xc000080000L) != 0L) {
            val field = model?.issuingCountryText
            updateRegistration(19, field)
            field?.get()
        } else {
            null
        }
        val secondCheckBoxLabel = if ((dirtyFlags and 0xc000100000L) != 0L) {
            val field = model?.secondCheckBoxLabel
            updateRegistration(20, field)
            field?.get()
        } else {
            null
        }
        val lastNameError = if ((dirtyFlags and 0xc000200000L) != 0L) {
            val field = model?.lastNameError
            updateRegistration(21, field)
            field?.get() ?: 0
        } else {
            0
        }
        // An error id of 0 turns the last-name error off; any other id turns it on before the text
        // is set.
        val lastNameErrorEnabled = lastNameError != 0
        val secondDropdownVisible = if ((dirtyFlags and 0xc000400000L) != 0L) {
            val field = model?.secondDropdownVisible
            updateRegistration(22, field)
            field?.get() ?: false
        } else {
            false
        }
        // Slot 23 observes returnBookingDateError, which is shown on expiryDateLayout.
        val expiryDateError = if ((dirtyFlags and 0xc000800000L) != 0L) {
            val field = model?.returnBookingDateError
            updateRegistration(23, field)
            field?.get() ?: 0
        } else {
            0
        }
        val additionalInputText = if ((dirtyFlags and 0xc001000000L) != 0L) {
            val field = model?.additionalInputText
            updateRegistration(24, field)
            field?.get()
        } else {
            null
        }
        val dropdownError = if ((dirtyFlags and 0xc002000000L) != 0L) {
            val field = model?.dropdownError
            updateRegistration(25, field)
            field?.get() ?: 0
        } else {
            0
        }
        val expiryDateText = if ((dirtyFlags and 0xc004000000L) != 0L) {
            val field = model?.expiryDateText
            updateRegistration(26, field)
            field?.get()
        } else {
            null
        }
        // Same pattern as the first-name suggestion: the state is read under bit 17 so its
        // cursorPosition can be registered as slot 17.
        val lastNameSuggestion = if ((dirtyFlags and 0xc000020000L) != 0L) model?.lastNameSuggestionState else null
        val lastNameCursor = if ((dirtyFlags and 0xc000020000L) != 0L) {
            val field = lastNameSuggestion?.cursorPosition
            updateRegistration(17, field)
            field?.get() ?: 0
        } else {
            0
        }
        val detailsTextRes = if ((dirtyFlags and 0xc010000000L) != 0L) {
            val field = model?.detailsTextRes
            updateRegistration(28, field)
            field?.get() ?: 0
        } else {
            0
        }
        val firstNameError = if ((dirtyFlags and 0xc020000000L) != 0L) {
            val field = model?.firstNameError
            updateRegistration(29, field)
            field?.get() ?: 0
        } else {
            0
        }
        // An error id of 0 turns the first-name error off, as for the last name.
        val firstNameErrorEnabled = firstNameError != 0
        // The collection itself is registered in slot 30 and passed unchanged to
        // DropdownItemsAdapters.setItems.
        val secondDropdownItems = if ((dirtyFlags and 0xc040000000L) != 0L) {
            val items = model?.secondDropdownItems
            updateRegistration(30, items)
            items
        } else {
            null
        }
        val dropdownItems = if ((dirtyFlags and 0xc080000000L) != 0L) {
            val items = model?.dropdownItems
            updateRegistration(31, items)
            items
        } else {
            null
        }
        val firstCheckBoxChecked = if ((dirtyFlags and 0xc100000000L) != 0L) {
            val field = model?.firstCheckBoxChecked
            updateRegistration(32, field)
            field?.get() ?: false
        } else {
            false
        }
        val secondDropdownError = if ((dirtyFlags and 0xc200000000L) != 0L) {
            val field = model?.secondDropdownError
            updateRegistration(33, field)
            field?.get() ?: 0
        } else {
            0
        }
        val documentNumberError = if ((dirtyFlags and 0xc800000000L) != 0L) {
            val field = model?.documentNumberError
            updateRegistration(35, field)
            field?.get() ?: 0
        } else {
            0
        }
        // 0xd000000000 is bit 36 together with bits 38 and 39.
        val secondDropdownText = if ((dirtyFlags and 0xd000000000L) != 0L) {
            val field = model?.secondDropdownText
            updateRegistration(36, field)
            field?.get()
        } else {
            null
        }
        // 0xe000000000 is bit 37, which onFieldChange sets inline, together with bits 38 and 39.
        val dropdownVisible = if ((dirtyFlags and 0xe000000000L) != 0L) {
            val field = model?.dropdownVisible
            updateRegistration(37, field)
            field?.get() ?: false
        } else {
            false
        }
        // Only a full rebind (bit 39) attaches listeners, labels, picker mode and group ids. A
        // model swap through setVariable leaves them in place, because they refer to this
        // binding's callback fields and not to the model.
        if ((dirtyFlags and 0x8000000000L) != 0L) {
            birthdateLayout.setOnClickListener(onFirstNameFocused)
            // Most inputs share the group id R.id.ipf_passenger_type; the two suggestion roots get
            // ipf_first_name and ipf_last_name.
            ViewBindingAdapters.setGroupId(firstCheckBox, R.id.ipf_passenger_type)
            CheckBoxBindingAdapters.setOnCheckedChange(firstCheckBox, cbPassengerType)
            ViewBindingAdapters.setGroupId(radioGroup, R.id.ipf_passenger_type)
            val group = radioGroup
            // The listener is wrapped so that radioGroup reports its checked changes through
            // cbSuggestionType.
            val listener: PassengerFormFieldListener? = cbSuggestionType
            if (listener == null) {
                group.setOnCheckedChangeListener(null)
            } else {
                group.setOnCheckedChangeListener(RadioGroupCheckedListener(listener))
            }
            citizenshipLayout.setOnClickListener(suggestionCallback)
            firstNameLayout.setOnFocusChangeListener(firstNameCallback)
            ViewBindingAdapters.setGroupId(firstNameSuggestions.root, R.id.ipf_first_name)
            expiryDateLayout.setOnClickListener(onPassengerTypeChanged)
            issuingCountryLayout.setOnClickListener(onPassengerTypeCheckedChanged)
            lastNameLayout.setOnFocusChangeListener(lastNameCallback)
            ViewBindingAdapters.setGroupId(lastNameSuggestions.root, R.id.ipf_last_name)
            ViewBindingAdapters.setGroupId(phoneNumber.root, R.id.ipf_passenger_type)
            ViewBindingAdapters.setGroupId(secondCheckBox, R.id.ipf_passenger_type)
            CheckBoxBindingAdapters.setOnCheckedChange(secondCheckBox, cbBirthdate)
            // Labels are resolved from string resources at bind time through each view's own
            // resources.
            EditTextBindingAdapters.setLabel(firstNameEdit, firstNameEdit.resources.getString(CommonR.string.passengers_adult_name_title))
            ViewBindingAdapters.setGroupId(firstNameEdit, R.id.ipf_passenger_type)
            TextBindingAdapters.setTextChangedListener(firstNameEdit, cbDocumentType)
            EditTextBindingAdapters.setLabel(firstNameInput, firstNameInput.resources.getString(CommonR.string.passengers_date_of_birth))
            // firstNameInput, citizenshipInput, documentExpiryInput and genderInput are put in
            // picker mode.
            EditTextBindingAdapters.setPickerMode(firstNameInput)
            ViewBindingAdapters.setGroupId(firstNameInput, R.id.ipf_passenger_type)
            TextBindingAdapters.setTextChangedListener(firstNameInput, cbNationality)
            ViewBindingAdapters.setGroupId(nationalityInput, R.id.ipf_passenger_type)
            TextBindingAdapters.setTextChangedListener(nationalityInput, cbIssuingCountry)
            TextBindingAdapters.setTextChangedListener(firstNameInputField, cbCitizenship)
            EditTextBindingAdapters.setPickerMode(citizenshipInput)
            ViewBindingAdapters.setGroupId(citizenshipInput, R.id.ipf_passenger_type)
            EditTextBindingAdapters.setLabel(documentExpiryInput, documentExpiryInput.resources.getString(CommonR.string.passengers_document_expiry_date_title))
            EditTextBindingAdapters.setPickerMode(documentExpiryInput)
            ViewBindingAdapters.setGroupId(documentExpiryInput, R.id.ipf_passenger_type)
            TextBindingAdapters.setTextChangedListener(documentExpiryInput, inputTextListener)
            ViewBindingAdapters.setGroupId(documentTypeInput, R.id.ipf_passenger_type)
            TextBindingAdapters.setTextChangedListener(documentTypeInput, onIssuingCountryFocused)
            ViewBindingAdapters.setGroupId(issuingCountryInput, R.id.ipf_passenger_type)
            TextBindingAdapters.setTextChangedListener(issuingCountryInput, onCitizenshipFocused)
            EditTextBindingAdapters.setPickerMode(genderInput)
            ViewBindingAdapters.setGroupId(genderInput, R.id.ipf_passenger_type)
            EditTextBindingAdapters.setLabel(adultSurnameInput, adultSurnameInput.resources.getString(CommonR.string.passengers_adult_surname_title))
            ViewBindingAdapters.setGroupId(adultSurnameInput, R.id.ipf_passenger_type)
            TextBindingAdapters.setTextChangedListener(adultSurnameInput, lastNameListener)
            ViewBindingAdapters.setGroupId(secondCheckBoxText, R.id.ipf_passenger_type)
        }
        // bookingDateError, read from slot 11, is applied to birthdateLayout.
        if ((dirtyFlags and 0xc000000800L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(birthdateLayout, birthdateError)
        }
        // Applies the model-swap values read earlier. The suggestion and phone bindings get their
        // models here and run their own passes at the end of this method.
        if ((dirtyFlags and 0xc000000000L) != 0L) {
            ViewBindingAdapters.setVisible(birthdateLayout, birthdateVisible)
            ViewBindingAdapters.setVisible(firstCheckBox, firstCheckBoxVisible)
            ViewBindingAdapters.setVisible(radioGroup, radioGroupVisible)
            ViewBindingAdapters.setVisible(detailsContainer, detailsVisible)
            ViewBindingAdapters.setVisible(citizenshipLayout, citizenshipVisible)
            additionalInputLayout.setHint(additionalInputHint)
            ViewBindingAdapters.setVisible(additionalInputLayout, additionalInputVisible)
            firstNameSuggestions.setPassengerModel(firstNameSuggestion)
            ViewBindingAdapters.setVisible(expiryDateLayout, expiryDateVisible)
            ViewBindingAdapters.setVisible(issuingCountryLayout, issuingCountryVisible)
            ViewBindingAdapters.setVisible(documentNumberLayout, documentNumberVisible)
            lastNameSuggestions.setPassengerModel(lastNameSuggestion)
            TextBindingAdapters.setText(titleText, title)
            ViewBindingAdapters.setVisible(phoneNumber.root, phoneNumberVisible)
            phoneNumber.setViewModel(phoneNumberState)
        }
        // firstCheckBox's checked state, from slot 32.
        if ((dirtyFlags and 0xc100000000L) != 0L) {
            CheckBoxBindingAdapters.setChecked(firstCheckBox, firstCheckBoxChecked)
        }
        if ((dirtyFlags and 0xc000000004L) != 0L) {
            TextResBindingAdapters.setTextRes(firstCheckBox, firstCheckBoxTextRes)
        }
        // Slot 12's checked id is applied to radioGroup.
        if ((dirtyFlags and 0xc000001000L) != 0L) {
            val group = radioGroup
            // The group is told to check an id only when it differs from the one it already shows,
            // so an unchanged value makes no call into the group.
            if (checkedRadioId != group.checkedRadioButtonId) {
                group.check(checkedRadioId)
            }
        }
        if ((dirtyFlags and 0xc000002000L) != 0L) {
            // The label resource applies to the last option of the group
            val lastChild = radioGroup.children.lastOrNull()
            // An empty group, or a last child that is not a RadioButton, leaves the label
            // untouched.
            if (lastChild != null) {
                val button = lastChild as? RadioButton
                if (button != null) {
                    TextResBindingAdapters.setTextRes(button, lastRadioTextRes)
                }
            }
        }
        // Options and mode are set under the same mask they were read with, so both come from the
        // same pass.
        if ((dirtyFlags and 0xc000000020L) != 0L) {
            RadioOptionsAdapters.setOptions(radioGroup, radioOptions, radioOptionsMode)
        }
        if ((dirtyFlags and 0xc000008000L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(citizenshipLayout, citizenshipError)
        }
        if ((dirtyFlags and 0xc000004000L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(additionalInputLayout, additionalInputError)
        }
        if ((dirtyFlags and 0xc020000000L) != 0L) {
            // Enabling or disabling the error comes before its text, so a non-zero id shows and 0
            // clears it.
            firstNameLayout.setErrorEnabled(firstNameErrorEnabled)
            InputLayoutBindingAdapters.setErrorRes(firstNameLayout, firstNameError)
        }
        if ((dirtyFlags and 0xc000800000L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(expiryDateLayout, expiryDateError)
        }
        if ((dirtyFlags and 0xc000040000L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(issuingCountryLayout, issuingCountryError)
        }
        // Slot 9's hint resource id goes on documentNumberLayout.
        if ((dirtyFlags and 0xc000000200L) != 0L) {
            documentNumberLayout.setHint(documentNumberHint)
        }
        if ((dirtyFlags and 0xc800000000L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(documentNumberLayout, documentNumberError)
        }
        if ((dirtyFlags and 0xc002000000L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(dropdownLayout, dropdownError)
        }
        // Unlike the other visibility flags, dropdownVisible is observed, so it also updates on
        // its own bit 37.
        if ((dirtyFlags and 0xe000000000L) != 0L) {
            ViewBindingAdapters.setVisible(dropdownLayout, dropdownVisible)
        }
        if ((dirtyFlags and 0xc000200000L) != 0L) {
            // Same order as the first name: enable or disable first, then set the error resource.
            lastNameLayout.setErrorEnabled(lastNameErrorEnabled)
            InputLayoutBindingAdapters.setErrorRes(lastNameLayout, lastNameError)
        }
        if ((dirtyFlags and 0xc000000010L) != 0L) {
            CheckBoxBindingAdapters.setChecked(secondCheckBox, secondCheckBoxChecked)
        }
        // Slot 6's text is written into firstNameEdit.
        if ((dirtyFlags and 0xc000000040L) != 0L) {
            TextBindingAdapters.setText(firstNameEdit, firstNameText)
        }
        if ((dirtyFlags and 0xc000000080L) != 0L) {
            // Runs after the text update whenever bit 7 is set, so on a model swap the position
            // applies to the text just written.
            firstNameEdit.setSelection(firstNameCursor)
        }
        if ((dirtyFlags and 0xc200000000L) != 0L) {
            InputLayoutBindingAdapters.setErrorRes(secondDropdownLayout, secondDropdownError)
        }
        if ((dirtyFlags and 0xc000400000L) != 0L) {
            ViewBindingAdapters.setVisible(secondDropdownLayout, secondDropdownVisible)
        }
        if ((dirtyFlags and 0xc000000008L) != 0L) {
            // firstNameInput shows birthdateText from slot 3.
            TextBindingAdapters.setText(firstNameInput, birthdateText)
        }
        if ((dirtyFlags and 0xc000000002L) != 0L) {
            // nationalityInput gets its text here and its items in the next block.
            TextBindingAdapters.setText(nationalityInput, dropdownText)
        }
        if ((dirtyFlags and 0xc080000000L) != 0L) {
            DropdownItemsAdapters.setItems(nationalityInput, dropdownItems)
        }
        if ((dirtyFlags and 0xc000000001L) != 0L) {
            // firstNameInputField shows documentNumberText from slot 0.
            TextBindingAdapters.setText(firstNameInputField, documentNumberText)
        }
        if ((dirtyFlags and 0xc000080000L) != 0L) {
            // citizenshipInput shows issuingCountryText from slot 19.
            TextBindingAdapters.setText(citizenshipInput, issuingCountryText)
        }
        if ((dirtyFlags and 0xc004000000L) != 0L) {
            TextBindingAdapters.setText(documentExpiryInput, expiryDateText)
        }
        if ((dirtyFlags and 0xd000000000L) != 0L) {
            // documentTypeInput gets its text here and its items in the next block.
            TextBindingAdapters.setText(documentTypeInput, secondDropdownText)
        }
        if ((dirtyFlags and 0xc040000000L) != 0L) {
            DropdownItemsAdapters.setItems(documentTypeInput, secondDropdownItems)
        }
        if ((dirtyFlags and 0xc001000000L) != 0L) {
            // issuingCountryInput shows additionalInputText from slot 24.
            TextBindingAdapters.setText(issuingCountryInput, additionalInputText)
        }
        if ((dirtyFlags and 0xc010000000L) != 0L) {
            // schengenRequirementsText takes its string resource id from slot 28.
            TextResBindingAdapters.setTextRes(schengenRequirementsText, detailsTextRes)
        }
        if ((dirtyFlags and 0xc000000100L) != 0L) {
            // genderInput shows citizenshipText from slot 8.
            TextBindingAdapters.setText(genderInput, citizenshipText)
        }
        if ((dirtyFlags and 0xc000000400L) != 0L) {
            TextBindingAdapters.setText(adultSurnameInput, lastNameText)
        }
        if ((dirtyFlags and 0xc000020000L) != 0L) {
            // Runs after the last-name text is set, as for the first name.
            adultSurnameInput.setSelection(lastNameCursor)
        }
        if ((dirtyFlags and 0xc000100000L) != 0L) {
            // The label is set first so that applyLinks works on the text just written.
            TextBindingAdapters.setText(secondCheckBoxText, secondCheckBoxLabel)
            TextResBindingAdapters.applyLinks(secondCheckBoxText, secondCheckBoxLabel)
        }
        // The included bindings run after this pass so they use the models set above.
        firstNameSuggestions.executePendingBindings()
        lastNameSuggestions.executePendingBindings()
        phoneNumber.executePendingBindings()
    }

    /**
     * Reports pending work if any dirty bit is set here, or if any included binding has pending
     * bindings. They are checked in the order firstNameSuggestions, lastNameSuggestions,
     * phoneNumber, and only the own flags are read under the lock.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (firstNameSuggestions.hasPendingBindings()) {
            return true
        }
        if (lastNameSuggestions.hasPendingBindings()) {
            return true
        }
        return if (phoneNumber.hasPendingBindings()) {
            true
        } else false
    }

    /**
     * Replaces the flags with bit 39 rather than adding to them. Every mask in executeBindings
     * contains bit 39, so the next pass rereads all fields and reattaches listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            // Bit 39 requests a full rebind
            mDirtyFlags = 0x8000000000L
        }
        // The included bindings are invalidated too, and requestRebind then schedules the pass.
        firstNameSuggestions.invalidateAll()
        lastNameSuggestions.invalidateAll()
        phoneNumber.invalidateAll()
        requestRebind()
    }

    /**
     * Handles the ClickCallback ids made in init: 1 from citizenshipLayout, 4 from
     * birthdateLayout, 5 from issuingCountryLayout and 6 from expiryDateLayout. A null view model
     * ignores the click, and any other id does nothing.
     */
    override fun onClick(view: View, callbackId: Int) {
        when (callbackId) {
            1 -> {
                val model = viewModel
                if (model != null) {
                    // The picked country comes back to the view model's citizenship.
                    model.showCitizenshipPicker.invoke(model::onCitizenshipCountrySelected)
                }
            }
            4 -> {
                val model = viewModel
                if (model != null) {
                    // The current birthdate is passed as the preselected value.
                    val selected = model.bookingDate.get()
                    model.showBirthdatePicker.invoke(selected, model::onBirthdateSelected)
                }
            }
            5 -> {
                val model = viewModel
                if (model != null) {
                    // The picker gets onIdentificationIssuingCountrySelected as the receiver of
                    // the chosen country.
                    model.showIssuingCountryPicker.invoke(model::onIdentificationIssuingCountrySelected)
                }
            }
            6 -> {
                val model = viewModel
                if (model != null) {
                    // The current returnBookingDate preselects the expiry picker, and the picked
                    // date goes to onIdentificationExpiryDateSelected.
                    val selected = model.returnBookingDate.get()
                    model.showExpiryDatePicker.invoke(selected, model::onIdentificationExpiryDateSelected)
                }
            }
        }
    }

    /**
     * A variable that is not a PassengerFormState or null fails the cast. Bit 38 makes every
     * model-derived value and every observable registration refresh on the next pass.
     */
    override fun setVariable(variable: Any?): Boolean {
        // The new model is stored before the flag is raised, so the next pass reads from it.
        viewModel = variable as PassengerFormState?
        synchronized(this) {
            // The OR keeps bits already pending from observable changes.
            mDirtyFlags = mDirtyFlags or 0x4000000000L
        }
        // Notifies property id 2 before the pass is scheduled.
        notifyPropertyChanged(2)
        requestRebind()
        // Returns true for every call that passes the cast.
        return true
    }

    /**
     * Slot 0, documentNumberText, sets bit 0. The mask 0xc000000001 then rewrites
     * firstNameInputField.
     */
    fun onChangeDocumentNumberText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                true
            }
        }
        return false
    }

    /**
     * Slot 1, dropdownText, sets bit 1, which refreshes nationalityInput's text.
     */
    fun onChangeDropdownText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
                true
            }
        }
        return false
    }

    /**
     * Slot 2 sets bit 2, which reapplies firstCheckBox's text resource.
     */
    fun onChangeFirstCheckBoxTextRes(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
                true
            }
        }
        return false
    }

    /**
     * Slot 3, birthdateText, sets bit 3, which rewrites firstNameInput.
     */
    fun onChangeBirthdateText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
                true
            }
        }
        return false
    }

    /**
     * Slot 4 sets bit 4, which updates secondCheckBox's checked state.
     */
    fun onChangeSecondCheckBoxChecked(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                true
            }
        }
        return false
    }

    /**
     * Slot 5, radioOptions, sets bit 0x20. This reloads the radio options together with their
     * mode.
     */
    fun onChangeRadioOptions(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                true
            }
        }
        return false
    }

    /**
     * Slot 6 sets bit 0x40, which rewrites firstNameEdit's text.
     */
    fun onChangeFirstNameText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
                true
            }
        }
        return false
    }

    /**
     * Slot 7, the first-name cursor, sets bit 0x80, which moves firstNameEdit's selection.
     */
    fun onChangeFirstNameCursor(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
                true
            }
        }
        return false
    }

    fun onChangeCitizenshipText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
                true
            }
        }
        return false
    }

    /**
     * Slot 9 sets bit 0x200, which resets documentNumberLayout's hint.
     */
    fun onChangeDocumentNumberHint(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
                true
            }
        }
        return false
    }

    fun onChangeLastNameText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
                true
            }
        }
        return false
    }

    /**
     * Slot 11 observes bookingDateError and sets bit 0x800 for birthdateLayout's error.
     */
    fun onChangeBirthdateError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
                true
            }
        }
        return false
    }

    /**
     * Slot 12 sets bit 0x1000, which checks a new radio id only when it differs from the current
     * one.
     */
    fun onChangeCheckedRadioId(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
                true
            }
        }
        return false
    }

    /**
     * Slot 13 sets bit 0x2000, which relabels the last child of radioGroup.
     */
    fun onChangeLastRadioTextRes(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
                true
            }
        }
        return false
    }

    fun onChangeAdditionalInputError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
                true
            }
        }
        return false
    }

    fun onChangeCitizenshipError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
                true
            }
        }
        return false
    }

    fun onChangePhoneNumber(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
                true
            }
        }
        return false
    }

    /**
     * Slot 17, the last-name cursor, sets bit 0x20000, which moves adultSurnameInput's selection.
     */
    fun onChangeLastNameCursor(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000L
                true
            }
        }
        return false
    }

    fun onChangeIssuingCountryError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000L
                true
            }
        }
        return false
    }

    fun onChangeIssuingCountryText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000L
                true
            }
        }
        return false
    }

    /**
     * Slot 20 sets bit 0x100000, which resets secondCheckBoxText and its links.
     */
    fun onChangeSecondCheckBoxLabel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000L
                true
            }
        }
        return false
    }

    /**
     * Slot 21 sets bit 0x200000, which turns lastNameLayout's error on or off.
     */
    fun onChangeLastNameError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200000L
                true
            }
        }
        return false
    }

    fun onChangeSecondDropdownVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400000L
                true
            }
        }
        return false
    }

    /**
     * Slot 23 observes returnBookingDateError and sets bit 0x800000 for expiryDateLayout.
     */
    fun onChangeExpiryDateError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800000L
                true
            }
        }
        return false
    }

    fun onChangeAdditionalInputText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000000L
                true
            }
        }
        return false
    }

    fun onChangeDropdownError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000000L
                true
            }
        }
        return false
    }

    fun onChangeExpiryDateText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000000L
                true
            }
        }
        return false
    }

    fun onChangeFirstNameSuggestions(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000000L
                true
            }
        }
        return false
    }

    fun onChangeDetailsTextRes(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000000L
                true
            }
        }
        return false
    }

    /**
     * Slot 29 sets bit 0x20000000, which turns firstNameLayout's error on or off.
     */
    fun onChangeFirstNameError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000000L
                true
            }
        }
        return false
    }

    fun onChangeSecondDropdownItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000000L
                true
            }
        }
        return false
    }

    /**
     * Slot 31, dropdownItems, sets bit 0x80000000, which reloads nationalityInput's items.
     */
    fun onChangeDropdownItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80000000L
                true
            }
        }
        return false
    }

    fun onChangeFirstCheckBoxChecked(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100000000L
                true
            }
        }
        return false
    }

    fun onChangeSecondDropdownError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200000000L
                true
            }
        }
        return false
    }

    fun onChangeLastNameSuggestions(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400000000L
                true
            }
        }
        return false
    }

    /**
     * Slot 35 sets bit 0x800000000, which updates documentNumberLayout's error.
     */
    fun onChangeDocumentNumberError(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800000000L
                true
            }
        }
        return false
    }

    /**
     * Slot 36 sets bit 0x1000000000, tested with 0xd000000000, which rewrites documentTypeInput.
     */
    fun onChangeSecondDropdownText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            return synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000000000L
                true
            }
        }
        return false
    }

    companion object {
        /**
         * The size 34 matches the slot count passed to mapBindings.
         */
        val sIncludes = IncludedLayoutSet(34)
        val sViewsWithIds: SparseIntArray

        init {
            // Slots 28 and 29 both inflate view_suggestion, and slot 30 inflates
            // view_phone_number.
            val layoutNames = arrayOf("view_suggestion", "view_suggestion", "view_phone_number")
            val indexes = intArrayOf(28, 29, 30)
            val layoutIds = IntArray(3)
            layoutIds[0] = R.layout.view_suggestion
            // Both suggestion slots share one layout id.
            layoutIds[1] = layoutIds[0]
            layoutIds[2] = R.layout.view_phone_number
            // Index 0 is the root view, so all three includes sit directly in it.
            sIncludes.setIncludes(0, indexes, layoutIds, layoutNames)
            sViewsWithIds = SparseIntArray()
            // Views that have ids but no expressions take slots 31 to 33; they are mapped but get
            // no fields here.
            sViewsWithIds.put(R.id.ipf_suggestions_barrier, 31)
            sViewsWithIds.put(R.id.ipf_schengen_requirements_icon, 32)
            sViewsWithIds.put(R.id.ipf_schengen_requirements, 33)
        }
    }

    /**
     * Clears the tags that mapBindings used to find views, assigns the remaining view fields from
     * their slots and links the included bindings to this one. The click and focus callbacks are
     * built before invalidateAll, so the first pass finds every field set.
     */
    init {
        birthdateLayout.setTag(null)
        firstCheckBox.setTag(null)
        radioGroup.setTag(null)
        detailsContainer.setTag(null)
        citizenshipLayout.setTag(null)
        additionalInputLayout.setTag(null)
        firstNameLayout.setTag(null)
        // Links the included binding to this parent binding.
        firstNameSuggestions?.containingBinding = this
        expiryDateLayout.setTag(null)
        issuingCountryLayout.setTag(null)
        documentNumberLayout.setTag(null)
        dropdownLayout.setTag(null)
        rootLayout.setTag(null)
        lastNameLayout.setTag(null)
        lastNameSuggestions?.containingBinding = this
        titleText.setTag(null)
        phoneNumber?.containingBinding = this
        secondCheckBox.setTag(null)
        firstNameEdit.setTag(null)
        secondDropdownLayout.setTag(null)
        // Slots 10, 12, 14, 16, 18, 20, 22, 25, 4 and 8 fill the fields declared in this class
        // rather than in the superclass.
        firstNameInput = boundViews[10] as TextInputEditText
        firstNameInput.setTag(null)
        nationalityInput = boundViews[12] as MaterialAutoCompleteTextView
        nationalityInput.setTag(null)
        firstNameInputField = boundViews[14] as TextInputEditText
        firstNameInputField.setTag(null)
        citizenshipInput = boundViews[16] as MaterialAutoCompleteTextView
        citizenshipInput.setTag(null)
        documentExpiryInput = boundViews[18] as TextInputEditText
        documentExpiryInput.setTag(null)
        documentTypeInput = boundViews[20] as MaterialAutoCompleteTextView
        documentTypeInput.setTag(null)
        issuingCountryInput = boundViews[22] as TextInputEditText
        issuingCountryInput.setTag(null)
        schengenRequirementsText = boundViews[25] as TextView
        schengenRequirementsText.setTag(null)
        genderInput = boundViews[4] as MaterialAutoCompleteTextView
        genderInput.setTag(null)
        adultSurnameInput = boundViews[8] as TextInputEditText
        adultSurnameInput.setTag(null)
        secondCheckBoxText.setTag(null)
        // Tags the root view with this binding.
        setRootTag(view)
        // The first constructor argument is the id that onClick switches on.
        onPassengerTypeChanged = ClickCallback(6, 0, this)
        onPassengerTypeCheckedChanged = ClickCallback(5, 0, this)
        onFirstNameFocused = ClickCallback(4, 0, this)
        lastNameCallback = FocusCallback(this, 3)
        firstNameCallback = FocusCallback(this, 2)
        suggestionCallback = ClickCallback(1, 0, this)
        // Runs last, so the first pass sets bit 39 and binds every view and listener.
        invalidateAll()
    }
}
