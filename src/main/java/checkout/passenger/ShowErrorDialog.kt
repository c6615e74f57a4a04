/*
 * Passenger effect that shows an error dialog with the given message.
 */
package checkout.passenger

data class ShowErrorDialog(val message: String) : PassengerEffect()
