/*
 * Subtype of ConnectionDetailsResult that wraps the loaded departure and arrival cities.
 */
package connection

data class ConnectionSuccess(
        val connectionDetails: ConnectionDetails
) : ConnectionDetailsResult()
