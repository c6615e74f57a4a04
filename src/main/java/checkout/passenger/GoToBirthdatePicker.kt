/*
 * Passenger effect that opens a birthdate picker and returns the chosen date.
 */
package checkout.passenger

import org.threeten.bp.LocalDate

data class GoToBirthdatePicker(
    val isChild: Boolean,
    val selectedBirthdate: LocalDate?,
    val onBirthdateSelected: (LocalDate) -> Unit
) : PassengerEffect()
