/*
 * Holds a station's name and snippet text as an immutable value.
 */
package map

data class MapUiModel(
    val stationName: String,
    val stationSnippet: String,
)
