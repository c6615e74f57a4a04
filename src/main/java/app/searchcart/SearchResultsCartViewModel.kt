package app.searchcart

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart3.Cart
import app.cart4.CartSummaryViewModel
import app.cart4.CartListener as CartUpdateListener
import app.consent.ConsentHolder
import app.coroutine.state.TripCartSync as SearchInteractor
import app.event.ConsumableEvent
import app.searchcart.CartEvent.OpenCart
import app.factory.DerivedCondition
import app.payment.adyen.ActionHandler
import price.HtmlPriceFormatter
import remoteconfig.RemoteConfig2
import app.search.model.ParcelableSearchParams
import app.state.JsonUtils2
import cart.CartRegistry as CartUpdateSource
import cart.SearchCache
import java.math.BigDecimal
import theme.StringResolver
import kotlinx.coroutines.CoroutineDispatcher as v_2
import kotlinx.coroutines.Job as w0_2

class SearchResultsCartViewModel(
    val cartUpdateSource: CartUpdateSource,
    val cartProvider: ConsentHolder,
    val priceFormatter: HtmlPriceFormatter,
    val cartInteractor: SearchCache,
    val searchInteractor: SearchInteractor,
    val stringProvider: StringResolver,
    val analyticsTracker: RemoteConfig2,
    val cartSync: CartSummaryViewModel,
    val coroutineScope: v_2
) : ViewModel(), CartUpdateListener {
    val eventsView: LiveData<ConsumableEvent<*>>
    val events = MutableLiveData<ConsumableEvent<*>>()
    val loadingFlag = ObservableBoolean(true)
    val isRefreshing = ObservableBoolean(false)
    val isBusy = ObservableBoolean(false)
    val isSearching = ObservableBoolean(false)

    val isReady = ObservableBoolean(false).also { JsonUtils2.addPropertyCallback(it, ActionHandler(10, this)) }
    val isSubmitting = ObservableBoolean(false)
    val itemCount = ObservableInt(0)
    val summaryText = DerivedCondition(
        this, arrayOf<Observable>(isBusy, isReady, isSearching),
        4
    )
    /**
     * Re-notifies when itemCount changes, and that change reaches expandedText and collapsedText
     * through their dependency on cartTitle.
     */
    val cartTitle = CartTextSupplier(
        this,
        arrayOf<Observable>(itemCount), 2
    )
    val totalPrice = ObservableField<String>()
    /** The cart bar's action: enabled once the cart is no longer busy (summaryText) and holds an item. */
    val actionState = ActionState()
    inner class ActionState { val enabled get() = !summaryText.get() && itemCount.get() > 0 }
    val expandedText = CartTextSupplier(
        this,
        arrayOf<Observable>(cartTitle), 0
    )
    val collapsedText = CartTextSupplier(
        this,
        arrayOf<Observable>(cartTitle), 1
    )
    /** Whether the cart sheet is collapsed, as the results screen's sheet callback reports it. */
    val cartCollapsed = MutableLiveData<Boolean>()
    var searchJob: w0_2? = null

    /**
     * Set by the fragment before this is registered as a listener. onCartChanged throws if it
     * runs before that.
     */
    lateinit var searchParams: ParcelableSearchParams
    var outboundSelection: String? = null
    var returnSelection: String? = null
    var hasReturnLeg = false
    /** The cart's trip of the leg the results screen shows: outboundSelection or returnSelection. */
    var selectedTripUid: String? = null
    var initialized = false
    /** Whether the results' filter is open, and whether a filter change is still being applied. */
    val isFilterVisible = ObservableBoolean(false)
    val isFilterApplying = ObservableBoolean(false)
    /** Whether these results pick a replacement trip of a rebooking. */
    var isRebooking = false

    /** Closes the filter; back closes an open filter before it leaves the results. */
    fun hideFilter() = isFilterVisible.set(false)

    init {
        // The same LiveData, exposed read-only.
        this.eventsView = events
    }

    /**
     * Example with departure A and arrival B. For a return search the outbound trip is the first
     * item leaving B and the return trip the first leaving A. Otherwise the outbound trip leaves A
     * and the return trip leaves B. Each is null when no item matches.
     */
    override fun onCartChanged(cart: Cart) {
        refreshSummary()
        val items = cart.items.values
        // The legs swap cities when the search is a return search.
        val departureTripId = items.firstOrNull { cartItem ->
            if (searchParams.isReturn) {
                cartItem.from.cityId == searchParams.arrivalCity.id
            } else {
                cartItem.from.cityId == searchParams.departureCity.id
            }
        }?.trip?.uid
        this.outboundSelection = departureTripId
        val firstReturnTripId = items.firstOrNull { cartItem ->
            if (searchParams.isReturn) {
                cartItem.from.cityId == searchParams.departureCity.id
            } else {
                cartItem.from.cityId == searchParams.arrivalCity.id
            }
        }?.trip?.uid
        this.returnSelection = firstReturnTripId
    }

    override fun onCleared() {
        // Matches the add in the fragment, so the source stops calling a cleared view model.
        cartUpdateSource.listeners.remove(this)
    }

    fun emitLoadingState() {
        // loadingFlag starts true, so OpenCart is never posted until something clears it.
        if (!loadingFlag.get()) {
            events.setValue(
                ConsumableEvent(
                    OpenCart
                )
            )
        }
    }

    /** The results screen shows the outbound leg when [outbound] is true, else the return leg. */
    fun updateSearchResultSelectedTripInCart(outbound: Boolean) {
        selectedTripUid = if (outbound) outboundSelection else returnSelection
    }

    fun refreshSummary() {
        val snap = cartProvider.getCurrent()
        // A missing cart and an empty cart both give count 0 and a price formatted from zero.
        if (snap != null && !snap.items.isEmpty()) {
            itemCount.set(snap.items.size)
            totalPrice.set(priceFormatter.format(snap.price.total).toString())
        } else {
            itemCount.set(0)
            totalPrice.set(priceFormatter.format(BigDecimal.ZERO).toString())
        }

        // The cart sheet shows (CartBinding's root, the results' bottom sheet) while the cart holds a trip.
        isRefreshing.set(itemCount.get() > 0)

        // Runs in both branches.
        cartSync.refresh()
    }
}
