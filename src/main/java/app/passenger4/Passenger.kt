/*
 * Holds one passenger's booking details and derives flags from type, productType and restrictions:
 * adult or child, veteran, extra-documents need, a valid name, and whether each of three
 * restriction lists is non-empty. All flags are computed once at construction.
 */
package app.passenger4

import app.core.misc.SessionLifecycleClient
import app.passenger3.LookupStatus

data class Passenger(
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val birthdate: String?,
    val parentalPermission: Boolean,
    val type: String,
    val referenceId: Long,
    val tripType: String,
    val productType: String,
    val genderId: String?,
    val citizenship: String?,
    val identificationType: String?,
    val identificationNumber: String?,
    val identificationIssuingCountry: String?,
    val identificationExpiryDate: String?,
    val visaPermitType: String?,
    val discountId: String?,
    val restrictions: SessionLifecycleClient?,
) {
    val isAdult =
        type == "adult"

    val isChild =
        type == "children"

    /**
     * A child needs them unless the product is us_children_2_15; an adult needs them only when the
     * restrictions config is identical to LookupStatus.BRAZIL.
     */
    val needsExtraDocuments =
        (isChild && productType != "us_children_2_15") || (isAdult && restrictions?.config === LookupStatus.BRAZIL)

    val isVeteran =
        productType == "us_veteran"

    /** The restrictions hold the identification types in handle, the gender types in state, the visa permit types in extra. */
    val hasServiceRequests: Boolean =
        (restrictions?.handle as List<*>?)?.isNotEmpty() == true

    val hasSpecialServices: Boolean =
        (restrictions?.state as List<*>?)?.isNotEmpty() == true

    val hasValidName =
        !firstName.isBlank() && !lastName.isBlank()

    val hasAssistanceNeeds: Boolean =
        (restrictions?.extra as List<*>?)?.isNotEmpty() ?: false

    /**
     * The match is case-sensitive, so sct_nec anywhere in the product type counts.
     */
    val needsSctNecessity: Boolean =
        productType.contains("sct_nec", false)
}
