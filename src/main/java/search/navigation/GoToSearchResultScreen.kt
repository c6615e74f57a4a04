/*
 * Navigation event to the search result screen, carrying the criteria searched.
 */
package search.navigation

import app.searchcriteria.SearchCriteria

data class GoToSearchResultScreen(
    val searchCriteria: SearchCriteria
) : NavigationEvent()
