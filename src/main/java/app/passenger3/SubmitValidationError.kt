package app.passenger3

/**
 * validationErrors may be null. Equality compares list contents.
 */
data class SubmitValidationError(val message: String, val validationErrors: List<SavePassengerRequestValidationError>?) : SubmitResult() {
    override fun toString() = "Error(message=$message, validationErrors=$validationErrors)"
}
