package app.trip

/** Nothing to tell about the live data. */
object Empty : TripInfoMessage()
