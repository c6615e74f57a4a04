package app.objects

/**
 * A LoadError that carries only a message string.
 */
data class Retryable(
    val message: String
) : LoadError()
