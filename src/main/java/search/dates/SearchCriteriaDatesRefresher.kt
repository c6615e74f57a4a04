package search.dates

import search.prefs.SearchPreferences

/**
 * The search mask's date refresher, handed to SearchMaskViewModel: the home screen reads the stored
 * criteria's dates from [datesSource] on every resume and clamps its criteria to them.
 */
class SearchCriteriaDatesRefresher(val datesSource: SearchPreferences)
