package app.search.model

/** A trip's route for its details screen: the stops of each leg and the lines ridden. */
data class TripRouteUiModel(
    val stops: List<List<TripStopUiModel>>,
    val lines: List<TripLineUiModel>,
)
