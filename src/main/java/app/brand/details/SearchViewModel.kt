/*
 * Holds the trip details sheet's observable UI state and emits its actions as one-shot events on
 * eventChannel, which the fragment reads through events. A search tap becomes AddToCart or
 * RemoveFromCart, depending on isOneWay, and the brand info icon becomes ShowBrandDetails. tripUid
 * must be set before onSearchTapped is called.
 */
package app.brand.details

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.brand.item.BrandItem
import app.search.model.ParcelableSearchResultItem as SearchResultItem
import app.ui.model.CapacityStateHolder
import cart.CartProvider
import search.ui.SearchRemoteConfigFlags
import search.ui.SearchResultDependencies
import theme.StringResolver

class SearchViewModel(
    val getCart: CartProvider,
    val mapSearchResultItemForAdapter: SearchResultDependencies,
    val tripRemainingCapacityUiModel: CapacityStateHolder,
    val getStringFromResId: StringResolver,
    val shouldShowSearchPricePerPassenger: SearchRemoteConfigFlags
) {
    var selectedStation: SearchResultItem? = null
    /**
     * Read by onSearchTapped, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tripUid: String

    val eventChannel = MutableLiveData<ConsumableEvent<BrandDetailsAction>>()
    /**
     * Refers to the same LiveData instance as eventChannel.
     */
    val events = (eventChannel)

    /* ------------------- fields --------------------- */
    val isCartVisible = ObservableBoolean(false)
    val isLoadingMore = ObservableBoolean(false)
    val isOneWay = ObservableBoolean(false)
    val errorMessage = ObservableField<String?>()
    val title = ObservableField<String>()
    val subtitle = ObservableField<String?>()
    val headerText = ObservableField<String?>()
    val isEmptyState = ObservableBoolean(false)

    val priceText = ObservableField<String?>()
    val priceSubtitle = ObservableField<String?>()

    val isExpanded = ObservableBoolean(false)

    /** The trip's duration text, and whether the sold-out notice ([errorMessage]) is shown. */
    val duration = ObservableField<CharSequence>()
    val showNotice = ObservableBoolean(false)
    val capacityAccessibilityText = ObservableField<String>()

    /** The rows of the sheet's leg list, built once per trip. */
    val items = MutableLiveData<ConsumableEvent<TripDetailsItems>>()

    // Derived flags recomputed whenever one of the listed observables changes
    val canContinue = RemainingCapacity(this, arrayOf<Observable>(isOneWay, isCartVisible), 0)
    val canSubmit = RemainingCapacity(this, arrayOf<Observable>(isOneWay, isCartVisible), 2)
    val hasDepartureSelected = ObservableBoolean(false)
    val departureEnabled = RemainingCapacity(this, arrayOf<Observable>(hasDepartureSelected), 1)

    /** A brand label's info icon opens the brand's details. */
    fun showBrandDetails(brand: BrandItem) {
        // Setting value must happen on the main thread, as LiveData requires.
        eventChannel.value = ConsumableEvent(ShowBrandDetails(brand))
    }

    fun onSearchTapped() {
        // When isOneWay is true the tap removes the trip from the cart, and otherwise it adds it.
        // SearchResultsHandler maps these to dismissWithResult with false or true.
        if (isOneWay.get()) {
            val board = RemoveFromCart(tripUid)
            eventChannel.setValue(ConsumableEvent(board))
        } else {
            val board = AddToCart(tripUid)
            eventChannel.setValue(ConsumableEvent(board))
        }

    }

}
