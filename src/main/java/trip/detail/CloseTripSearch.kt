package trip.detail

/** The trip detail sheet is closed with its trip confirmed: the sheet sets its result and dismisses. */
object CloseTripSearch : TripSearchCriteria()
