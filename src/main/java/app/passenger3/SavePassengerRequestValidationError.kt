/*
 * One validation message, used as a list element inside SubmitValidationError.
 */
package app.passenger3

data class SavePassengerRequestValidationError(val message: String)
