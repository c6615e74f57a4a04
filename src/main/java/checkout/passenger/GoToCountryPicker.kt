/*
 * Passenger effect that opens a country picker and returns the chosen country string.
 */
package checkout.passenger

data class GoToCountryPicker(val onCitizenshipCountrySelected: (String) -> Unit) : PassengerEffect()
