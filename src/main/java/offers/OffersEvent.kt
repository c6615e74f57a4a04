package offers

/** Asks the luggage screen to request its ancillary offers again (DispatchingLambda kind 7). */
open class OffersEvent
