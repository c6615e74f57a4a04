package app.travel

/**
 * Which rides the search results show: the transport tab (all rides or trains only, at its tab
 * position) and the transfer filter (direct rides only, or not applicable to the route).
 */
enum class TransportFilter(val tabPosition: Int) {
    ALL(0),
    TRAIN(1),
    DIRECT(-1),
    NOT_APPLICABLE(-1),
}
