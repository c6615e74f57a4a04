package app.search.results

/** What the search results screen shows: progress while loading, the result list, the empty state, or the error block. */
enum class InfoState {
    PROGRESS,
    RESULT_LIST,
    NO_RESULT,
    ERROR,
}
