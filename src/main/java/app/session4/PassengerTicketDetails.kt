/*
 * Computes a passenger's display strings once, at construction. The label is the given gender text
 * when one is passed; otherwise it is the passenger's full name plus a bike slot line. The details
 * line joins citizenship, identification type, document number and a localized gender.
 * hasTicketDetails tells whether that line has any content.
 */
package app.session4

import app.orders.model.Gender2 as Gender
import app.orders.model.OrderTrip
import app.orders.model.OrderTripPassenger
import app.pkginfo.ChipBindingAdapter
import app.resource.ids.StringResourceIds as PluralResources
import app.resource.ids.ResourceContextHolder
import app.resource.ids.StringResources
import theme.StringResolver

internal class PassengerTicketDetails(
    orderTripPassenger: OrderTripPassenger,
    orderTrip: OrderTrip,
    gender: String?,
    getStringFromResId: StringResolver,
    getBikeSlotsText: ResourceContextHolder,
) {

    val passengerLabel: String
    val ticketDetails: String
    val hasTicketDetails: Boolean

    init {
        // A non-null gender argument is trimmed and used as the whole label, even when blank. The
        // name and bike slots are built only when it is null.
        passengerLabel = gender?.trim() ?: buildString {
            append(orderTripPassenger.firstName + " " + orderTripPassenger.lastName)
            val bikeSlotsCount = orderTrip.bikeSlotsCount
            // For a count above zero, the plural form for that count is chosen and formatted with
            // it. With 2 slots, the label gets a second line holding the plural text for 2.
            if (bikeSlotsCount > 0) {
                val bikeSlotText =
                    getBikeSlotsText.context.resources.getQuantityString(
                        PluralResources.product_type_bike_slot,
                        bikeSlotsCount,
                        bikeSlotsCount,
                    )
                append("\n" + bikeSlotText)
            }
        }.trim()
        val ticketDetailsBuilder = StringBuilder()
        val documentNumber = orderTripPassenger.identificationNumber
        val particular = orderTripPassenger.citizenship
        // When citizenship and a document number are both present, the number follows the
        // identification type after ", ". Without citizenship, the line starts with the number
        // alone.
        if (particular != null) {
            ticketDetailsBuilder.append(particular)
            ChipBindingAdapter.appendSeparator(":", ticketDetailsBuilder)
            ticketDetailsBuilder
                .append(" ")
                .append(orderTripPassenger.identificationType)
            if (documentNumber != null) {
                ticketDetailsBuilder.append(",").append(" ")
            }
        }
        if (documentNumber != null) {
            ticketDetailsBuilder.append(documentNumber)
        }

        // This local shadows the constructor's gender parameter and reads the passenger's own
        // gender instead.
        val gender = orderTripPassenger.gender
        gender?.let {
            val parsedGender = when (it) {
                Gender.Male -> getStringFromResId.getStringResource(StringResources.ticket_details_gender_male)
                Gender.Female -> getStringFromResId.getStringResource(StringResources.ticket_details_gender_female)
                else -> ""
            }
            // The " - " separator goes in only when both sides have text. Genders other than Male
            // and Female map to an empty string and add nothing.
            if (ticketDetailsBuilder.isNotEmpty() && parsedGender.isNotEmpty()) {
                ticketDetailsBuilder.append(" ").append("-").append(" ")
            }
            ticketDetailsBuilder.append(parsedGender)
        }
        ticketDetails = ticketDetailsBuilder.toString()
        // False when there is no citizenship, no document number, and the gender is missing or
        // unmapped.
        hasTicketDetails = ticketDetails.isNotEmpty()
    }
}
