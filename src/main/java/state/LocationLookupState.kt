package state

/** Outcome of a city lookup (places.CityLookupError), from its subclasses. */
abstract class LocationLookupState
