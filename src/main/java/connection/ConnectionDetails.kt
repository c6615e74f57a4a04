/*
 * Pairs the departure and arrival cities, and either may be null.
 */
package connection

data class ConnectionDetails(
        val fromCity: ConnectionCity?,
        val toCity: ConnectionCity?
)
