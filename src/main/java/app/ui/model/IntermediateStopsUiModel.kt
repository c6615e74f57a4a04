/*
 * Wraps a list of intermediate stop names and precomputes whether the list has any.
 */
package app.ui.model

data class IntermediateStopsUiModel(val intermediateStops: List<String>) {
    val hasIntermediateStops = intermediateStops.isNotEmpty()
}
