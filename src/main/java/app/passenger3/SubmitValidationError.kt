package app.passenger3

import java.util.ArrayList

/**
 * validationErrors may be null and holds elements of any type. Equality compares list contents.
 */
data class SubmitValidationError(val message: String, val validationErrors: ArrayList<*>?) : SubmitResult() {
    override fun toString() = "Error(message=$message, validationErrors=$validationErrors)"
}
