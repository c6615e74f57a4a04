package search.navigation

/** Asks for the departure city picker. */
object PickDepartureCity : NavigationEvent()
