package checkout.passenger

import app.passenger2.PassengerRepository
import app.passenger3.LabelledId
import app.passenger4.Passenger
import app.resource.ids.StringResources
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.LocalDate
import passengerdomain.PassengerProperty
import theme.StringResolver

/**
 * Creates the form of one passenger on the passenger screen (PassengerFormState) from the
 * passenger and its restrictions: which fields its ticket and form type ask for, and the gender
 * and identification types it may choose from. The name fields offer the passengers saved from
 * earlier bookings (children to a child's form, adults to the others); a picked one fills the form.
 */
class PassengerDetailsUiModelFactory(
    private val getStringFromResId: StringResolver,
    private val passengerRepository: PassengerRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val coroutineScope: CoroutineScope,
) {
    fun create(
        passenger: Passenger,
        passengerIndex: Int,
        effects: (PassengerEffect) -> Unit,
        bookingDateChanged: (Int, LocalDate) -> Unit,
    ): PassengerFormState {
        val restrictions = passenger.restrictions
        // The restrictions hold the identification types in handle, the gender types in state and
        // the visa permit types in extra.
        @Suppress("UNCHECKED_CAST")
        val identificationTypes = restrictions?.handle as List<PassengerProperty>?
        @Suppress("UNCHECKED_CAST")
        val genderTypes = restrictions?.state as List<PassengerProperty>?
        @Suppress("UNCHECKED_CAST")
        val visaPermitTypes = restrictions?.extra as List<PassengerProperty>?
        // Children (and adults on a Brazilian form) travel with their documents.
        val documents = passenger.needsExtraDocuments
        lateinit var form: PassengerFormState
        val suggestions = {
            PassengerSuggestionViewModel(
                PassengerSuggestionItemUiModelFactory(), passengerRepository, ioDispatcher, coroutineScope,
                { form.applySuggestion(it) }, passenger.isChild,
            )
        }
        form = PassengerFormState(
            passenger = passenger,
            passengerIndex = passengerIndex,
            title = getStringFromResId.getFormattedString(StringResources.passenger_item_title, passengerIndex + 1),
            birthdateVisible = passenger.isChild || documents,
            citizenshipVisible = documents,
            documentNumberVisible = documents || passenger.isVeteran,
            issuingCountryVisible = documents,
            expiryDateVisible = documents,
            additionalInputVisible = !visaPermitTypes.isNullOrEmpty(),
            additionalInputHint = StringResources.passengers_document_visa_permit_type_title,
            // A child's form asks for the parents' permission and shows the child requirements.
            firstCheckBoxVisible = passenger.isChild,
            radioGroupVisible = false,
            detailsVisible = passenger.isChild,
            phoneNumberState = null,
            firstNameSuggestionState = suggestions(),
            lastNameSuggestionState = suggestions(),
            firstOptions = genderTypes.toOptions(),
            secondOptions = identificationTypes.toOptions(),
            effects = effects,
            bookingDateChanged = bookingDateChanged,
        ).apply {
            firstCheckBoxTextRes.set(StringResources.passengers_check_box_agree_with_children_perm_text)
            detailsTextRes.set(StringResources.passengers_child_requirements_title)
            // A US veteran's ticket asks for the discount id in the document number field.
            if (passenger.isVeteran) {
                documentNumberHint.set(StringResources.checkout_passengers_discount_id_number_us_veteran_title)
            }
        }
        return form
    }

    private fun List<PassengerProperty>?.toOptions(): List<IndexedValue<LabelledId>> =
        orEmpty().map { LabelledId(it.key, it.value) }.withIndex().toList()
}
