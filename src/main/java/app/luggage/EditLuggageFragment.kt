/*
 * Builds the luggage edit screen: it sets up the toolbar and the list, then, when the cart store
 * holds a cart, turns each trip in the cart's ancillary offer metadata into a luggage row model
 * kept in the view model's shared tripLuggage list. After filling that list, it posts an
 * UpdateLuggageUiModels event, refreshes the total price and sends one tracking event per
 * selected-luggage param, all inside onCreateView. The uiState observer passes row lists to the
 * adapter and other events to a dispatcher, and any confirmation event asks the view model for new
 * ancillary offers. Without a cart the content is only hidden.
 */
package app.luggage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.consent.flow2.ConsentRunner
import app.country.ui.DiffCallback
import app.databinding.LuggageConfirmationBinding
import app.delegate.TripUtils
import app.event.ConsumableEvent
import app.injection3.InjectedFragment
import app.lifecycle.observe
import ui.luggage.host.LuggageEditHolder as LuggageDependencies
import app.resource.ids.StringResources
import app.toolbar.setupToolbar
import analytics.events.TypedTrackingEvent
import tracking.TripSearchPrice
import app.trip2.ConfigType

class EditLuggageFragment : InjectedFragment() {

    lateinit var luggageDependencies: LuggageDependencies
    lateinit var binding: LuggageConfirmationBinding
    var flixAnalytics: ConsentRunner? = null
    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reattaches
     * the same adapter instance.
     */
    val luggageAdapter by lazy { TripLuggageAdapter(DiffCallback(10)) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LuggageConfirmationBinding.inflate(inflater, container, false).apply {
            val activity = requireActivity() as AppCompatActivity

            // The toolbar must become the support action bar before supportActionBar is read
            // below, so the options and title land on this toolbar.
            activity.setSupportActionBar(toolbarBinding.toolbar)
            activity.supportActionBar?.apply {
                // The or'ed flags replace all display options at once: home, the up arrow and the
                // title are shown together.
                setDisplayOptions(
                    ActionBar.DISPLAY_SHOW_HOME or
                            ActionBar.DISPLAY_HOME_AS_UP or
                            ActionBar.DISPLAY_SHOW_TITLE
                )
                title = activity.getString(StringResources.add_luggage_screen_title)
            }

            toolbarBinding.toolbar.setupToolbar()

            list.adapter = luggageAdapter
        }

        // Scoped to this fragment through the injected factory, so a recreated view gets the same
        // view model and the same tripLuggage list.
        val editLuggageViewModel = ViewModelProvider(this, viewModelFactory)[EditLuggageViewModel::class]

        (editLuggageViewModel.cartStore.current)?.let { safeCart ->
            (editLuggageViewModel.isContentVisible.set(true))
            // Clearing first keeps rows from doubling when the view is created again on the same
            // view model.
            editLuggageViewModel.tripLuggage.clear()
            editLuggageViewModel.tripLuggage.addAll(
                safeCart.ancillaryOfferData.metadata?.trips?.map {
                    // Counts are summed over all outbound items of the trip, and no items counts
                    // as 0; e.g. items with selectedCount 1 and 2 give 3. Outbound figures fill
                    // the hand luggage fields and return figures the hold luggage fields.
                    val handLuggageOutboundSelectedCount = TripUtils.getOutboundItems(
                        safeCart.ancillaryOfferData,
                        it.tripUid,
                    )?.sumOf { it.selectedCount } ?: 0
                    val handLuggageOutboundMaxAvailableCount = TripUtils.getOutboundItems(
                        safeCart.ancillaryOfferData,
                        it.tripUid,
                    )?.sumOf { it.maxAvailableCount } ?: 0
                    val handLuggageOutboundPrice = TripUtils.getOutboundAmount(
                        safeCart.ancillaryOfferData,
                        it.tripUid,
                    )

                    val holdLuggageReturnSelectedCount = TripUtils.getReturnItems(
                        safeCart.ancillaryOfferData,
                        it.tripUid,
                    )?.sumOf { it.selectedCount } ?: 0
                    val holdLuggageReturnMaxAvailableCount = TripUtils.getReturnItems(
                        safeCart.ancillaryOfferData,
                        it.tripUid,
                    )?.sumOf { it.maxAvailableCount } ?: 0
                    val holdLuggageReturnPrice = TripUtils.getReturnAmount(
                        safeCart.ancillaryOfferData,
                        it.tripUid,
                    )

                    // Taken from the first config of the matching type on the first trip with this
                    // uid; 0 when the trip, its configs or such a config is absent.
                    val handLuggageFreeAmount = safeCart.ancillaryOfferData.metadata?.trips?.firstOrNull { trip ->
                        trip.tripUid == it.tripUid
                    }?.configs?.firstOrNull {
                        (it.type == ConfigType.HAND_LUGGAGE)
                    }?.freeAmount ?: 0

                    val holdLuggageFreeAmount = safeCart.ancillaryOfferData.metadata?.trips?.firstOrNull { trip ->
                        trip.tripUid == it.tripUid
                    }?.configs?.firstOrNull {
                        (it.type == ConfigType.HOLD_LUGGAGE)
                    }?.freeAmount ?: 0

                    // Every trip uid in the metadata needs an entry in items, because getValue
                    // throws for a missing key.
                    val item = safeCart.items.getValue(it.tripUid)
                    // The bound callbacks let each row recompute the total price and post a count
                    // event on the shared view model.
                    editLuggageViewModel.tripLuggageUiModelFactory.invoke(
                        handLuggageFreeAmount,
                        holdLuggageFreeAmount,
                        item.departure,
                        item.from,
                        item.to,
                        it.tripUid,
                        handLuggageOutboundSelectedCount,
                        handLuggageOutboundMaxAvailableCount,
                        handLuggageOutboundPrice,
                        holdLuggageReturnSelectedCount,
                        holdLuggageReturnMaxAvailableCount,
                        holdLuggageReturnPrice,
                        editLuggageViewModel::updateConfirmationView,
                        editLuggageViewModel::updateLuggageCount,
                    )
                } ?: emptyList(),
            )

            // The event carries the tripLuggage list itself, not a copy; the observer copies it
            // with toList before submitting.
            editLuggageViewModel.mutableUiState.value =
                ConsumableEvent(UpdateLuggageUiModels(editLuggageViewModel.tripLuggage))
            // Must run after the list is filled, since the total is summed over tripLuggage.
            editLuggageViewModel.updateTotalPrice()

            // Rebuilds the same params that requestAncillaryOffers sends: hand counts against
            // outbound items, bulky counts against return items.
            editLuggageViewModel.tripLuggage.forEach { tripLuggageUiModel ->
                val handLuggageOutboundItems = (editLuggageViewModel.cartStore.current)?.let {
                    TripUtils.getOutboundItems(it.ancillaryOfferData, tripLuggageUiModel.tripId)
                }

                val cartItem = editLuggageViewModel.buildExtraSelectedLuggageParams(
                    tripLuggageUiModel.handLuggageCount,
                    handLuggageOutboundItems,
                )

                // The trip's whole outbound amount becomes the price of each hand luggage line
                // item; 0f if the cart store is empty.
                val cartOutboundAmount = (editLuggageViewModel.cartStore.current)?.let {
                    TripUtils.getOutboundAmount(it.ancillaryOfferData, tripLuggageUiModel.tripId).toFloat()
                } ?: 0f

                val handLuggageReturnItems = (editLuggageViewModel.cartStore.current)?.let {
                    TripUtils.getReturnItems(it.ancillaryOfferData, tripLuggageUiModel.tripId)
                }

                val bulkyLuggageCartItem = editLuggageViewModel.buildExtraSelectedLuggageParams(
                    tripLuggageUiModel.bulkyLuggageCount,
                    handLuggageReturnItems,
                )

                val bulkyLuggageCartAmount = (editLuggageViewModel.cartStore.current)?.let {
                    TripUtils.getReturnAmount(it.ancillaryOfferData, tripLuggageUiModel.tripId).toFloat()
                } ?: 0f

                val priceStore = editLuggageViewModel.getUserCurrency
                val cartTrackingSender = editLuggageViewModel.flixAnalytics

                // Going through the Float's string keeps the short decimal: 12.5f becomes "12.5"
                // and then BigDecimal 12.5, and 0.1f gives 0.1 rather than the long binary
                // expansion a direct conversion keeps.
                cartItem.forEach { item ->
                    val price = cartOutboundAmount.toString().toBigDecimal()
                    val currencyCode = priceStore.store.toCurrency().code
                    val product = editLuggageViewModel.productEntityBuilder.createLineItem(
                        explicitName = item.productTypeId,
                        id = item.referenceId,
                        price = price,
                        quantity = item.amount,
                        attributes = null,
                        currency = currencyCode,
                    )
                    // One add-to-cart event per mapped param, sent again each time the view is created.
                    cartTrackingSender.applyAll(TypedTrackingEvent(listOf(product), TripSearchPrice(currencyCode, safeCart.price.total.toFloat()), 0))
                }

                // Same event shape as above, priced with the trip's return amount and sent once
                // per bulky luggage param.
                bulkyLuggageCartItem.forEach { item ->
                    val price = bulkyLuggageCartAmount.toString().toBigDecimal()
                    val currencyCode = priceStore.store.toCurrency().code
                    val product = editLuggageViewModel.productEntityBuilder.createLineItem(
                        explicitName = item.productTypeId,
                        id = item.referenceId,
                        price = price,
                        quantity = item.amount,
                        attributes = null,
                        currency = currencyCode,
                    )
                    cartTrackingSender.applyAll(TypedTrackingEvent(listOf(product), TripSearchPrice(currencyCode, safeCart.price.total.toFloat()), 0))
                }
            }
        } ?: run {
            // Without a cart, no rows are built, no event is posted and nothing is tracked;
            // tripLuggage keeps whatever it held.
            editLuggageViewModel.isContentVisible.set(false)
        }

        // Events whose content comes back null are dropped by the null branch.
        observe(editLuggageViewModel.uiState) { event ->
            when (val uiEvent = event.getContentIfNotHandled()) {
                is UpdateLuggageUiModels -> {
                    // toList hands the adapter a snapshot, so later changes to tripLuggage don't
                    // alter the list it holds.
                    luggageAdapter.submitList(uiEvent.tripLuggageUiModels.toList())
                }
                // The other events (dismiss, error, count) through the screen's full event handler.
                null -> Unit
                else -> app.text.links.DispatchingLambda(6, this).invoke(uiEvent)
            }
        }

        // Any emission, whatever its value, triggers a new ancillary offer request built from the
        // current rows.
        observe(editLuggageViewModel.confirmationUiModel.events) {
            editLuggageViewModel.requestAncillaryOffers()
        }

        binding.setViewModel(editLuggageViewModel)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the start until the view's message queue runs it, after onResume has
        // returned.
        requireView().post {
            startPostponedEnterTransition()
        }
    }
}
