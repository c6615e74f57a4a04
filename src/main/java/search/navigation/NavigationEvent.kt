package search.navigation

/** Where the search mask navigates next. */
sealed class NavigationEvent
