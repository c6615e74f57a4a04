package app.travel

/** The product the search results are filtered by: every ride, or trains only. */
enum class ProductFilter {
    ALL,
    TRAIN,
}
