package app.search.results.tracking

/** Where a request for a trip's details came from. */
enum class FetchOrigin {
    DEEPLINK,
    /** A tap on a search result's trip or transfers section. */
    SEARCH_RESULT,
}
