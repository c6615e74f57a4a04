package places

/** Outcome of a city search by text (CitySearchSuccess, CitySearchError), from its subclasses. */
abstract class LocationsViewState
