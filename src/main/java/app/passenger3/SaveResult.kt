package app.passenger3

/**
 * Outcome of saving data; [SaveError] carries the error message.
 */
sealed class SaveResult
