/*
 * Holds a city id, a name and a Float distance value.
 */
package search.result

data class NearbyCity(
    val id: Long,
    val name: String,
    val distance: Float,
)
