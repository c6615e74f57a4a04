/*
 * Handles a tap on a search result. It starts loading that trip in the background, and while that
 * runs it sends two analytics events and a content event. The first analytics event names the
 * tap's source. The second is a select-item event built from the searched cities' slugs, the trip,
 * the passenger count, the brand ids and the current currency. The content event goes to
 * garsatiaGuard.
 */
package app.search.results

import androidx.lifecycle.viewModelScope
import app.analytics.TrackingEvent
import app.analytics.events.TrackingEventTyped
import app.travel.SearchResultItem
import app.options.MapLayerType as SearchSource
import kotlinx.coroutines.launch

class SearchResultClickHandler(private val viewModel: SearchResultsViewModel, private val garsatia: Boolean) : Function2<SearchResultItem, SearchSource, Unit> {
    override fun invoke(searchResultItem: SearchResultItem, source: SearchSource) {
        // The loader runs in a coroutine on the view model's scope, with tripScope added to its
        // context. The tracking below runs at once and does not wait for the loader.
        viewModel.viewModelScope.launch(viewModel.tripScope) {
            SearchResultsLoader(viewModel, searchResultItem, garsatia)(this)
        }
        val searchParams = viewModel.searchParams
        val tracking = viewModel.tracking
        val analytics = tracking.analytics
        analytics.applyAll(TrackingEvent(source))
        val departureCity = searchParams.departureCity
        val departureSlug = departureCity.slug
        val arrivalCity = searchParams.arrivalCity
        val arrivalSlug = arrivalCity.slug
        // passengerCount sums the passenger groups' amounts, e.g. two adults give 2.
        val productCount = searchParams.productTypes.sumOf { it.amount }
        val currency = tracking.userCurrencyProvider.source.currentCurrency()
        val brandIds = ArrayList<String>()
        // Null brands and brands without an id are skipped, so brandIds can be shorter than
        // brands.
        for (brand in searchResultItem.brands) {
            val id = brand?.id
            if (id != null) brandIds.add(id)
        }
        val selectItemEvent = tracking.checkoutMapper.mapSelectItem(
            departureSlug,
            arrivalSlug,
            tripUid = searchResultItem.uid,
            price = searchResultItem.price,
            passengerCount = productCount,
            brandIds = brandIds,
            currency = currency.code,
        )
        analytics.applyAll(TrackingEventTyped(selectItemEvent))
        // Joins the same two slugs used for the select-item event with " - ", so slugs a and b
        // give "a - b".
        val contentType = "${departureCity.slug} - ${arrivalCity.slug}"
        tracking.garsatiaGuard.trackContent(contentType)
    }
}
