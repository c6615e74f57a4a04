/*
 * Search results event wrapping one brand value, compared by value equality.
 */
package app.search.results

import app.config4.BusOperator as Brand

data class ShowBrandDetails(val brand: Brand) : SearchResultsEvent()
