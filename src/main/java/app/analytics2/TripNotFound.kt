package app.analytics2

/** A trip link whose trip is not in the local order store. */
object TripNotFound : DeeplinkAction()
