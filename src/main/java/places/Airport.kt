/*
 * Identifies an airport by its IATA code; stations may reference one.
 */
package places

data class Airport(
        val iataCode: String
)
