package search.navigation

/** What the search mask asks its screen to open next (the GoTo... events), from its subclasses. */
abstract class NavigationEvent
