/*
 * Wraps an underlying Exception as a Throwable carrying an explicit message.
 */
package app.error

internal class MessagedException(
    override val message: String,
    cause: Exception,
) : Throwable(message, cause) {
}
