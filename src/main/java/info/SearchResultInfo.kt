package info

import app.text.DurationFormatter

/** What the search result's info popup needs to format its texts. */
class SearchResultInfo(val durationFormatter: DurationFormatter)
