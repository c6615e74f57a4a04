package validation

/** The outcome of validating one section of the checkout form: success, or the field that failed. */
sealed class ValidationResult

object ValidationSuccess : ValidationResult()

class ValidationFailure(val field: ValidatedField) : ValidationResult()

/** A checkout form field that can fail validation; [key] names it in the validation error event. */
enum class ValidatedField(val key: String) {
    PHONE_NUMBER("phone_number"),
    TERMS_AND_CONDITIONS("terms_and_conditions"),
}
