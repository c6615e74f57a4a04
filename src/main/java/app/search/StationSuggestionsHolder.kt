package app.search

import autocomplete.AutoCompleteStationStore

/**
 * Only holds the station store, with no logic of its own.
 */
class StationSuggestionsHolder(
    val autoCompleteStationStore: AutoCompleteStationStore
)
