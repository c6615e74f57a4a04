/*
 * Holds the image URL for a brand image in the search results.
 */
package search.tripdetails.stops

data class SearchResultsBrandImageUiModel(val imageUrl: String)
