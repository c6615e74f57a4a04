/*
 * Holds an AutoCompleteStationStore and exposes it unchanged as a single property.
 */
package app.search

import autocomplete.AutoCompleteStationStore

class StationSearchHolder(
    val autoCompleteStationStore: AutoCompleteStationStore
)
