package trip.detail

/** What a trip detail search looks up: a route or a departure. */
sealed class TripSearchCriteria
