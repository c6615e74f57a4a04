package app.station

/** One station row of a trip's stop list: departure, intermediate or arrival. */
sealed class StationItemUiModel
