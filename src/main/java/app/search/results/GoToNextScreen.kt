/*
 * Search results event holding one minimum date, with value-based equality and copy.
 */
package app.search.results

import java.time.LocalDate

data class GoToNextScreen(
    val minimumDate: LocalDate
) : SearchResultsEvent()
