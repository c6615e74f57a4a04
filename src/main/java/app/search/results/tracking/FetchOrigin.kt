package app.search.results.tracking

/** Where a request for a trip's details came from. */
enum class FetchOrigin {
    DEEPLINK,
}
