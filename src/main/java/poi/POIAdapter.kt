package poi

/** Provided by ticket.display.DependencyFactory (id 27); nothing reads members of it yet. */
class POIAdapter
