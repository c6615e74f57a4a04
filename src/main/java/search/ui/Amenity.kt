package search.ui

import app.search.model.ParcelableSearchResultItem

/**
 * Click on a section of a search result (0 its trip and carriers, 1 its transport types): hands
 * the result to [onClick].
 */
class Amenity(
    private val onClick: (ParcelableSearchResultItem) -> Unit,
    private val item: ParcelableSearchResultItem,
    val section: Int,
) : () -> Unit {
    override fun invoke() = onClick(item)
}
