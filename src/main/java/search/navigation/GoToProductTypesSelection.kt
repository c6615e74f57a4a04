package search.navigation

import searchcriteria.SearchCriteria

/**
 * Carries the criteria to open product type selection with.
 */
data class GoToProductTypesSelection(
    val searchCriteria: SearchCriteria
) : NavigationEvent()
