package app.search.results

import app.brand.Brand

/**
 * Event asking the screen to show details for this brand.
 */
data class ShowBrandDetails(val brand: Brand) : SearchResultsEvent()
