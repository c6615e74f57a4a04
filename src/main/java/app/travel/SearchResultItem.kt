/*
 * Pairs one ticket with its departure and arrival stations from a search.
 */
package app.travel

import search.result.SearchTripStation
import search.result.Ticket

data class SearchResultItem(
    val from: SearchTripStation,
    val to: SearchTripStation,
    val ticket: Ticket
)
