package app.objects

import errors.ErrorState

/**
 * An error that carries only a message string; the screen offers to retry.
 */
data class RetryableError(
    val message: String
) : ErrorState()
