/*
 * Navigation event to product type selection, carrying the current search criteria.
 */
package search.navigation

import app.searchcriteria.SearchCriteria

data class GoToProductTypesSelection(
    val searchCriteria: SearchCriteria
) : NavigationEvent()
