/*
 * Passenger effect that opens an identification expiry date picker and returns the chosen date.
 */
package checkout.passenger

import org.threeten.bp.LocalDate

data class GoToIdentificationExpiryDatePicker(
    val selectedDate: LocalDate?,
    val onDateSelected: (LocalDate) -> Unit
) : PassengerEffect()
