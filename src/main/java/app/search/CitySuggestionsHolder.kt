/*
 * Holds an AutoCompleteCityStore and exposes it unchanged as a single property.
 */
package app.search

import autocomplete.AutoCompleteCityStore

class CitySuggestionsHolder(
    val autoCompleteCityStore: AutoCompleteCityStore
)
