package app.passenger3

/**
 * Outcome of loading data: [LoadSuccess] carries the consents, [LoadError] the error message.
 */
sealed class LoadResult
