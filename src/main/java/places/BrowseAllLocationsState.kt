package places

/** Outcome of browsing nearby cities (GeoSearchError), from its subclasses. */
abstract class BrowseAllLocationsState
