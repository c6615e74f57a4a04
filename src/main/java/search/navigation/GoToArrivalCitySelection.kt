/*
 * Navigation event for arrival city selection, carrying a nullable cityFromUid.
 */
package search.navigation

data class GoToArrivalCitySelection(
    val cityFromUid: String?
) : NavigationEvent()
