package app.passenger3

/**
 * Outcome of loading data; [LoadError] carries the error message.
 */
sealed class LoadResult
