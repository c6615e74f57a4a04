package routes

import destinations.Destination

/** A request to open [destination]; the screen's navigator opens it with its context. */
open class NavigationEvent(val destination: Destination)
