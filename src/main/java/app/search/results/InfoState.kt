package app.search.results

/** What the search results screen shows: progress while loading, the result list, or the empty state. */
enum class InfoState {
    PROGRESS,
    RESULT_LIST,
    NO_RESULT,
}
