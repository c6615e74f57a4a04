package search.dates

/**
 * The search mask's date refresher, handed to SearchMaskViewModel; none of its callers calls a member
 * of it.
 */
class SearchCriteriaDatesRefresher
