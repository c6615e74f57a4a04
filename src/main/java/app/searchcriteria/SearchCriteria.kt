package app.searchcriteria

/** The search criteria the booking screens pass around are the parcelable ones. */
typealias SearchCriteria = ParcelableSearchCriteria

typealias SearchCriteriaCity = ParcelableSearchCriteriaCity
