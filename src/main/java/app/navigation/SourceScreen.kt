package app.navigation

/**
 * The screen a tracking event comes from (TrackingEvent's source): the search results or the ticket
 * details. key names it in event names, e.g. "search_result_segment_warning_clicked".
 */
enum class SourceScreen(private val key: String) {
    SEARCH_RESULT("search_result"),
    TICKET_DETAILS("ticket_details");

    fun getKey(): String = key
}
