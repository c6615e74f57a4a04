/*
 * Subtype of ConnectionDetailsResult that carries a failure message as plain text.
 */
package connection

data class ConnectionError(
        val error: String
) : ConnectionDetailsResult()
