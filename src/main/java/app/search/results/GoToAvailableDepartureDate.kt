/*
 * Search results event that carries one departure date as a LocalDate.
 */
package app.search.results

import java.time.LocalDate

data class GoToAvailableDepartureDate(
    val availableDepartureDate: LocalDate,
) : SearchResultsEvent()
