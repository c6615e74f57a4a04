/*
 * Failed passenger validation outcome that carries its message text.
 */
package app.cart6

data class PassengerValidationError(val message: String) : PassengerValidation()
