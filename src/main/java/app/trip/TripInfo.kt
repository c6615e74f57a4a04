package app.trip

/** The live legs of a trip and the notice shown with them. */
data class TripInfo(val legs: List<TripLeg>, val message: TripInfoMessage)
