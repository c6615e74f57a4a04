package autocomplete

/** The holders in app.search name the stores of places under these names (ProviderFactory passes them). */
typealias AutoCompleteCityStore = places.CityStore

typealias AutoCompleteStationStore = places.StationStore
