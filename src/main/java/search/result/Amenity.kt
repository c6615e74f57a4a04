/*
 * Pairs an AmenityType value with a free-text label string.
 */
package search.result

data class Amenity(
    val type: AmenityType,
    val label: String,
)
