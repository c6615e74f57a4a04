/*
 * Holds one passenger's form as observable fields that the layout binds, each text, date, dropdown
 * and check box seeded from [passenger]. Dropdown labels are mapped back to option ids as they
 * change, and the listeners set up in init run on every change. Pickers are not opened here: they
 * are requested as PassengerEffect values through effects, with a callback that writes the picked
 * value back into a field. validate() marks blank visible fields, while buildPassenger() copies
 * the passenger with the current entries and checks nothing itself.
 */
package checkout.passenger

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.onPropertyChanged
import app.checkout5.CheckoutUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.passenger3.LabelledId
import app.passenger4.Passenger
import app.passenger4.PassengerSuggestion
import app.resource.ids.StringResources
import consent6.PhoneInputState
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeParseException
import picker.PickerCountry
import java.util.Locale

/**
 * One passenger's form on the passenger screen (item_passenger_form, PassengerFormBindingImpl):
 * what was entered, which fields the passenger's trip asks for, their errors, and the passenger
 * built back from the entries. Pickers are asked for through [effects]; a changed birthdate is
 * reported through [onBookingDateChanged].
 */
class PassengerFormState(
    /** The passenger the form was built from. */
    val passenger: Passenger,
    val passengerIndex: Int,
    val title: String?,
    val birthdateVisible: Boolean,
    val citizenshipVisible: Boolean,
    val documentNumberVisible: Boolean,
    val issuingCountryVisible: Boolean,
    val expiryDateVisible: Boolean,
    val additionalInputVisible: Boolean,
    val additionalInputHint: Int,
    val firstCheckBoxVisible: Boolean,
    val radioGroupVisible: Boolean,
    val detailsVisible: Boolean,
    val phoneNumberState: PhoneInputState?,
    val firstNameSuggestionState: PassengerSuggestionViewModel?,
    val lastNameSuggestionState: PassengerSuggestionViewModel?,
    /** The first dropdown's options (the gender), the second's (the identification type). */
    val firstOptions: List<IndexedValue<LabelledId>>,
    val secondOptions: List<IndexedValue<LabelledId>>,
    private val effects: (PassengerEffect) -> Unit,
    private val bookingDateChanged: (Int, LocalDate) -> Unit,
) {
    /** The passenger the form was built from, compared with [buildPassenger] to find edits. */
    val context: Passenger get() = passenger
    /**
     * True only when a phone row was given. PassengerDetailsUiModelFactory passes null, so its
     * forms show no phone row and validate skips the phone check.
     */
    val phoneNumberVisible: Boolean get() = phoneNumberState != null
    val radioOptionsMode = 0

    /**
     * Seeded from the passenger, so an edited form shows its saved names. The error fields below
     * hold a string resource id that validateField sets.
     */
    val firstNameText = ObservableField(passenger.firstName)
    val lastNameText = ObservableField(passenger.lastName)
    val firstNameError = ObservableInt()
    val lastNameError = ObservableInt()

    /**
     * Parsed as an ISO date. A missing or unreadable birthdate, e.g. "03.05.2010" instead of
     * "2010-05-03", starts the form with no date rather than failing.
     */
    val bookingDate = ObservableField<LocalDate>(parseDate(passenger.birthdate))
    /**
     * The date shown as text. validate checks this text, not bookingDate, so the blank check
     * depends on what BookingDateLiveData holds.
     */
    val birthdateText: ObservableField<String> = BookingDateLiveData(this, bookingDate)
    val bookingDateError = ObservableInt()
    val returnBookingDate = ObservableField<LocalDate>(parseDate(passenger.identificationExpiryDate))
    val expiryDateText: ObservableField<String> = ReturnBookingDateLiveData(this, returnBookingDate)
    val returnBookingDateError = ObservableInt()

    val citizenshipText = ObservableField<String>(passenger.citizenship)
    val citizenshipError = ObservableInt()
    val documentNumberText = ObservableField<String>(passenger.identificationNumber)
    val documentNumberHint = ObservableInt()
    val documentNumberError = ObservableInt()
    val issuingCountryText = ObservableField<String>(passenger.identificationIssuingCountry)
    val issuingCountryError = ObservableInt()
    val additionalInputText = ObservableField<String>(passenger.visaPermitType)
    val additionalInputError = ObservableInt()

    /**
     * The first dropdown is shown only when the restrictions offer gender types, and validate
     * checks it only then.
     */
    val dropdownVisible = ObservableBoolean(firstOptions.isNotEmpty())
    val dropdownItems = ObservableArrayList<String>().apply { addAll(firstOptions.map { it.value.label }) }
    /**
     * The starting label and index come from the option whose id equals genderId. With options
     * Male (id m) at 0 and Female (id f) at 1 and genderId f, the text is Female and the index 1;
     * with no match the text is null and the index -1.
     */
    val dropdownText = ObservableField<String>(labelOf(firstOptions, passenger.genderId))
    val dropdownError = ObservableInt()
    val firstSelectedIndex = ObservableInt(firstOptions.indexOfFirst { it.value.id == passenger.genderId })
    val secondDropdownVisible = ObservableBoolean(secondOptions.isNotEmpty())
    val secondDropdownItems = ObservableArrayList<String>().apply { addAll(secondOptions.map { it.value.label }) }
    val secondDropdownText = ObservableField<String>(labelOf(secondOptions, passenger.identificationType))
    val secondDropdownError = ObservableInt()
    val secondSelectedIndex =
        ObservableInt(secondOptions.indexOfFirst { it.value.id == passenger.identificationType })

    val firstCheckBoxTextRes = ObservableInt()
    /**
     * Starts from the stored parental permission; buildPassenger writes the box back to it.
     */
    val firstCheckBoxChecked = ObservableBoolean(passenger.parentalPermission)
    val secondCheckBoxChecked = ObservableBoolean()
    val secondCheckBoxLabel = ObservableField<String>()
    val radioOptions = ObservableArrayList<String>()
    val checkedRadioId = ObservableInt()
    val lastRadioTextRes = ObservableInt()
    val detailsTextRes = ObservableInt()

    val checkboxError = ObservableInt()
    val secondCheckboxError = ObservableInt()
    val thirdTextError = ObservableInt()

    /** The ids picked in the two dropdowns. */
    private val firstSelectedId = ObservableField<String>(passenger.genderId)
    /**
     * Only these ids, not the shown labels, go into buildPassenger.
     */
    private val secondSelectedId = ObservableField<String>(passenger.identificationType)

    init {
        // Each field's error is cleared once the field changes.
        dropdownText.onPropertyChanged {
            // A picked label is turned back into its option id by matching labels: the first
            // option with that label wins, and a label no option has sets the id to null. When the
            // id changes, its listener below runs before the state setter does.
            firstSelectedId.set(firstOptions.firstOrNull { it.value.label == dropdownText.get() }?.value?.id)
            ViewModelStateSetter(this, 0).invoke(dropdownText)
        }
        firstCheckBoxChecked.onPropertyChanged { ViewModelStateSetter(this, 1).invoke(firstCheckBoxChecked) }
        citizenshipText.onPropertyChanged { ViewModelStateSetter(this, 2).invoke(citizenshipText) }
        documentNumberText.onPropertyChanged { ViewModelStateSetter(this, 3).invoke(documentNumberText) }
        secondDropdownText.onPropertyChanged {
            secondSelectedId.set(secondOptions.firstOrNull { it.value.label == secondDropdownText.get() }?.value?.id)
            ViewModelStateSetter(this, 4).invoke(secondDropdownText)
        }
        returnBookingDate.onPropertyChanged { ViewModelStateSetter(this, 5).invoke(returnBookingDate) }
        issuingCountryText.onPropertyChanged { ViewModelStateSetter(this, 6).invoke(issuingCountryText) }
        secondCheckBoxChecked.onPropertyChanged { ViewModelStateSetter(this, 7).invoke(secondCheckBoxChecked) }
        additionalInputText.onPropertyChanged { ViewModelStateSetter(this, 8).invoke(additionalInputText) }
        firstNameText.onPropertyChanged { ViewModelStateSetter(this, 10).invoke(firstNameText) }
        lastNameText.onPropertyChanged { ViewModelStateSetter(this, 11).invoke(lastNameText) }
        bookingDate.onPropertyChanged { ViewModelStateSetter(this, 12).invoke(bookingDate) }
        // Each id change, including those made by the label listeners above, is passed to the
        // finder for its dropdown, 0 for the first and 1 for the second.
        val firstFinder = PassengerIndexFinder(this, firstSelectedId, 0)
        firstSelectedId.onPropertyChanged { firstFinder(firstSelectedId) }
        val secondFinder = PassengerIndexFinder(this, secondSelectedId, 1)
        secondSelectedId.onPropertyChanged { secondFinder(secondSelectedId) }
    }

    /**
     * Both country fields send the same picker effect. The binding's callback gets the picked
     * code, and onCitizenshipCountrySelected and onIdentificationIssuingCountrySelected are the
     * setters that fit it.
     */
    val showCitizenshipPicker: ((String) -> Unit) -> Unit = { onSelected -> effects(GoToCountryPicker(onSelected)) }
    val showIssuingCountryPicker: ((String) -> Unit) -> Unit = { onSelected -> effects(GoToCountryPicker(onSelected)) }
    /** The phone number's country picker: the picked code goes to [onSelected] as a whole country. */
    val openCountryPicker: ((PickerCountry) -> Unit) -> Unit = { onSelected ->
        effects(GoToCountryPicker { code ->
            onSelected(PickerCountry(code, Locale("", code).displayCountry, CheckoutUtils.countryFlagUrl(code), Locale("", code).isO3Country,
                "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(code)))
        })
    }
    /**
     * The birthdate picker is told whether the passenger is a child, along with the current date,
     * which may be null.
     */
    val showBirthdatePicker: (LocalDate?, (LocalDate) -> Unit) -> Unit = { selected, onSelected ->
        effects(GoToBirthdatePicker(passenger.isChild, selected, onSelected))
    }
    val showExpiryDatePicker: (LocalDate?, (LocalDate) -> Unit) -> Unit = { selected, onSelected ->
        effects(GoToIdentificationExpiryDatePicker(selected, onSelected))
    }

    /**
     * Setting the field runs its listener in init, as a typed change would. Setting the same value
     * again runs nothing.
     */
    fun onCitizenshipCountrySelected(country: String) = citizenshipText.set(country)

    fun onIdentificationIssuingCountrySelected(country: String) = issuingCountryText.set(country)

    /**
     * A picked birthdate replaces bookingDate, which buildPassenger writes back as ISO text.
     */
    fun onBirthdateSelected(date: LocalDate) = bookingDate.set(date)

    fun onIdentificationExpiryDateSelected(date: LocalDate) = returnBookingDate.set(date)

    /**
     * Only forwards to the callback the factory was given; nothing in this class calls it.
     */
    fun onBookingDateChanged(index: Int, date: LocalDate) = bookingDateChanged(index, date)

    /** A picked suggestion fills in the names and, when it has one, the birth date. */
    fun applySuggestion(suggestion: PassengerSuggestion) {
        // Each set runs the field's listener, just as typing would.
        firstNameText.set(suggestion.firstName)
        lastNameText.set(suggestion.lastName)
        // A suggestion without a birthdate keeps the entered date. One with an unreadable
        // birthdate clears it, since parseDate gives null.
        suggestion.birthdate?.let { bookingDate.set(parseDate(it)) }
    }

    /** The names of the fields that failed the last [validate], as the passenger errors report them. */
    val errors = ArrayList<String>()

    /**
     * Checks each field the form shows: a blank one gets the fill-field error and its name goes to
     * [errors]. Every check runs (non-short-circuit and), so each field shows its own error.
     */
    fun validate(): Boolean {
        // Names from an earlier run are dropped first, so errors lists only this run's failures,
        // in the order of the checks below.
        errors.clear()
        var valid = validateField(firstNameText, firstNameError, "FirstNameError")
        valid = valid and validateField(lastNameText, lastNameError, "LastNameError")
        // The dropdowns are checked by their observable visibility, the other fields by the flags
        // the form was built with.
        if (dropdownVisible.get()) valid = valid and validateField(dropdownText, dropdownError, "GenderError")
        if (birthdateVisible) valid = valid and validateField(birthdateText, bookingDateError, "BirthdateBlankError")
        if (citizenshipVisible) valid = valid and validateField(citizenshipText, citizenshipError, "CitizenshipBlankError")
        if (secondDropdownVisible.get()) valid = valid and validateField(secondDropdownText, secondDropdownError, "DocumentTypeError")
        if (documentNumberVisible) valid = valid and validateField(documentNumberText, documentNumberError, "DocumentNumberError")
        if (issuingCountryVisible) valid = valid and validateField(issuingCountryText, issuingCountryError, "DocumentIssuingCountryError")
        if (expiryDateVisible) valid = valid and validateField(expiryDateText, returnBookingDateError, "DocumentExpiryDateError")
        if (additionalInputVisible) valid = valid and validateField(additionalInputText, additionalInputError, "AdditionalInputError")
        // The phone row posts its own error (invalid_phone_number).
        if (phoneNumberState != null && !phoneNumberState.isValid()) {
            // Only the name is recorded here; no error field of this form is set for the phone.
            errors.add("PhoneNumberError")
            valid = false
        }
        return valid
    }

    /** A blank [field] sets [error] to the fill-field message and adds [name] to [errors]. */
    fun validateField(field: ObservableField<String>, error: ObservableInt, name: String): Boolean {
        // Null, empty and whitespace-only text all count as blank, e.g. "  " fails while " a"
        // passes.
        if (!field.get().isNullOrBlank()) return true
        // The error holds a string resource id. validateField never resets it, so an earlier error
        // stays until something else clears it.
        error.set(StringResources.payment_error_toast_fill_field_text)
        errors.add(name)
        return false
    }

    /** The passenger with what the form holds now. */
    fun buildPassenger(): Passenger = passenger.copy(
        firstName = firstNameText.get().orEmpty().trim(),
        lastName = lastNameText.get().orEmpty().trim(),
        phone = phoneNumberState?.buildPhoneNumber()?.fullNumber ?: passenger.phone,
        birthdate = bookingDate.get()?.toString(),
        parentalPermission = firstCheckBoxChecked.get(),
        genderId = firstSelectedId.get(),
        citizenship = citizenshipText.get(),
        identificationType = secondSelectedId.get(),
        identificationNumber = documentNumberText.get(),
        identificationIssuingCountry = issuingCountryText.get(),
        identificationExpiryDate = returnBookingDate.get()?.toString(),
        visaPermitType = additionalInputText.get(),
    )

    /**
     * Private, and used by the property initializers and by applySuggestion.
     */
    private companion object {
        fun parseDate(text: String?): LocalDate? =
            try {
                // Expects ISO dates such as 2010-05-03. Null text gives null without parsing, and
                // only parse errors are caught.
                text?.let(LocalDate::parse)
            } catch (e: DateTimeParseException) {
                null
            }

        // Null when no option has the id, and for a null id unless an option's id is null too.
        fun labelOf(options: List<IndexedValue<LabelledId>>, id: String?): String? =
            options.firstOrNull { it.value.id == id }?.value?.label
    }
}
