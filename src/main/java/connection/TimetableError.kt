/*
 * Subtype of TimetableResult that carries a failure message as plain text.
 */
package connection

data class TimetableError(
        val error: String
) : TimetableResult()
