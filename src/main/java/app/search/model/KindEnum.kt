package app.search.model

/** How many of a trip's seats are still sold: all, some, or none. */
enum class KindEnum {
    AVAILABLE,
    PARTIALLY,
    FULL,
}
