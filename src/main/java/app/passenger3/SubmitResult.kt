package app.passenger3

/**
 * Outcome of saving the passengers of a reservation: [SubmitSuccess], [SubmitValidationError] or
 * [SubmitUnexpectedError].
 */
sealed class SubmitResult
