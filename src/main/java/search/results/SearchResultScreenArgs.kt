package search.results

import app.booking3.SearchCriteriaMapper
import app.searchcriteria.ParcelableSearchCriteria
import search.SearchCriteria

/** The criteria the search results screen is opened with, from the search mask's parcelable ones. */
fun ParcelableSearchCriteria.toSearchResultScreenArgs(): SearchCriteria = SearchCriteriaMapper.map(this)
