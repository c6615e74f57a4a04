/*
 * Shows the details of one search result as a bottom sheet and returns the user's cart choice to
 * the fragment that opened it. The arguments supply the result item, its segment details, a button
 * title, the search parameters and a flag. On the first view creation, the sheet fills
 * TripDetailsViewModel and its searchViewModel with dates, price, capacity, a passenger count and
 * a list of row models: legs, transfer messages, date changes, stop warnings, carriers and extras.
 * That list goes to searchViewModel.items and is observed to fill the rows. Cart events from
 * searchViewModel.events end in dismissWithResult, and brand events open BrandDetailsFragment.
 */
package app.brand.details

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import app.event.ConsumableEvent
import app.featureflag.Feature
import app.injection3.InjectedBottomSheet
import app.lifecycle.observe
import app.resource.ids.StringResources
import app.search.model.CapacityLevel
import app.search.model.ParcelableSearchParams
import app.search.model.ParcelableSearchResultItem as SearchResultItem
import app.search.model.ParcelableSegmentDetails as SegmentDetails
import app.search.model.ParcelableTripDetailsCartAction as TripDetailsCartAction
import app.search.tripdetails.extras.SegmentExtrasConfig
import app.ui.model.AmenitiesUiModelMapper as AmenitiesUiModel
import app.ui.model.IntermediateStopsUiModel as LegDetailsUiModel
import app.ui.model.LegTransportationTypeUiModel as OperatorUiModel
import search.tripdetails.stops.ArrivalDateUiModel
import search.tripdetails.stops.DifferentDateUiModel
import search.tripdetails.stops.LegUiModel
import app.search.tripdetails.stops.SegmentExtrasUiModel
import search.tripdetails.stops.TransferMessageUiModel
import formatting.BookingDateConstants as DateFormatters
import datetime.toLocalDate
import datetime.toLocalDateTime
import app.util.time.formatDate
import app.util.time.isSameDate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import androidx.databinding.DataBindingUtil
import app.consent.flow2.ConsentRunner as DefaultConfigProvider
import app.brand.details.Writer as BrandsFactory
import app.lifecycle.observeEvent
import app.resources3.LayoutResources
import app.ui.binding2.CartFooterBaseBinding as BrandsFactoryStub
import dateutils.toDateTime
import org.threeten.bp.Duration

/**
 * The arguments must be set before the sheet is shown, because onCreateView and dismissWithResult
 * read them with non-null assertions.
 */
class TripDetailsFragment : InjectedBottomSheet() {

    @Inject
    lateinit var brandsFactory: BrandsFactory

    @Inject
    lateinit var configProvider: DefaultConfigProvider

    /**
     * Assigned in onCreateView, so reading it before the first view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BrandsFactoryStub

    /**
     * Holds a value only between onCreateView and onDestroyView, so onDestroyView can unregister
     * exactly the instance that was registered.
     */
    private var childFragmentCallbacks: ChildFragmentCallbacks? = null

    /** The screen's analytics, which tracks its view (U_2 kind 26): the injected [configProvider]. */
    val analytics: DefaultConfigProvider get() = configProvider

    /** The results screen's navigator, the one of the activity that shows this sheet. */
    val searchResultsNavigator: app.search.results2.SearchResultsNavigator
        get() = (requireActivity() as de.braberio.search.ui.searchresult.SearchResultsActivity).navigator

    /**
     * Expands the sheet fully when it is shown, rather than letting it open at the peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener runs once the dialog is on screen, when the design_bottom_sheet container
        // exists. If the lookup or the FrameLayout cast fails, the default behaviour stays in
        // place.
        dialog.setOnShowListener { dialogInterface ->
            (((dialogInterface as BottomSheetDialog).findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) as? FrameLayout)
                ?.let {
                    BottomSheetBehavior.from(it).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        isFitToContents = true
                        // With skipCollapsed, dragging down from expanded dismisses the sheet
                        // instead of stopping at a collapsed state.
                        skipCollapsed = true
                    }
                })
        }
        dialog.setTitle(StringResources.trip_detail_title)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the dialog attaches the returned root itself.
        // The binding observes LiveData against the view lifecycle, not the fragment lifecycle.
        binding = DataBindingUtil.inflate(inflater, LayoutResources.fragment_trip_details, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        // Built from this fragment's own store, so the view model outlives view recreation and
        // keeps the state that isInitialized guards.
        val viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory,
            defaultViewModelCreationExtras
        )[TripDetailsViewModel::class]

        // Each of these arguments is required: a missing search_result_item, trip_details, title
        // or search_params throws at the assertion.
        val searchResultItem = BundleCompat.getParcelable(
            requireArguments(),
            "search_result_item",
            SearchResultItem::class.java
        )!!
        val segmentDetails = BundleCompat.getParcelable(
            requireArguments(),
            "trip_details",
            SegmentDetails::class.java
        )!!
        val title = requireArguments().getString("title")!!
        val searchParams = BundleCompat.getParcelable(
            requireArguments(),
            "search_params",
            ParcelableSearchParams::class.java
        )!!
        // Defaults to false when show_brands is absent. It is forwarded as isFirstClass to every
        // brand chip the factory creates.
        val isFirstClass = requireArguments().getBoolean("show_brands", false)

        val content = viewModel.searchViewModel

        // Runs the whole setup only once per view model. A recreated view reuses the stored fields
        // and the stored items list instead of rebuilding them.
        if (!viewModel.isInitialized) {
            viewModel.isInitialized = true
            // Positive button title
            viewModel.positiveButtonTitle.set(title)

            val trip = searchResultItem.tripDetails
            // Both dates are formatted by the view model's dateFormatter from the date part only,
            // so the time of day is dropped here.
            viewModel.departureDate.set(viewModel.dateFormatter(trip.departureParcelableDateTime.toDateTime().toLocalDate()))
            val arrivalTime = trip.arrivalParcelableDateTime.toDateTime()
            viewModel.arrivalDate.set(viewModel.dateFormatter(arrivalTime.toLocalDate()))

            content.tripUid = searchResultItem.uid
            content.selectedStation = searchResultItem
            val isSoldOut = searchResultItem.hasSalesRestriction
            // The flag is taken straight from hasSalesRestriction, and the notice below depends on
            // it.
            content.isCartVisible.set(isSoldOut)
            val notice = searchResultItem.tripInfoMessage
            // The notice shows only when that flag is true and tripInfoMessage is non-null and not
            // blank. A blank message with the flag set still hides it.
            content.showNotice.set(content.isCartVisible.get() && notice != null && !notice.isBlank())
            content.duration.set(searchResultItem.duration)
            val price = searchResultItem.priceHtmlSmallCents
            content.priceText.set(price.toString())
            // Joins the accessibility label, a colon and the raw price with no space. For example,
            // a label "Cost" and a price of 1299 give "Cost:1299".
            content.priceSubtitle.set(
                StringBuilder()
                    .append(content.getStringFromResId.getStringResource(StringResources.accessibility_trip_cost))
                    .append(":")
                    .append(price)
                    .toString()
            )
            content.errorMessage.set(notice?.toString())

            // Marks the trip as selected when its uid is already stored
            if (content.getCart.getCart()?.items?.keys?.firstOrNull { content.tripUid == it } != null) {
                // Only ever set to true here, so a trip missing from the cart leaves the field at
                // whatever value it already held.
                content.isOneWay.set(true)
            }

            val showBrandDetails = content::showBrandDetails
            val itemsBuilder = content.mapSearchResultItemForAdapter
            val operators = searchResultItem.transportationTypes
            val transferType = searchResultItem.transferType
            val brands = searchResultItem.brands
            val list = ArrayList<Any>()
            // True when any leg is flagged in isMarketplace. The same value goes to every leg's
            // brand chip.
            val hasFlaggedLeg = trip.isMarketplace.any { it }
            val transfers = trip.interconnectionTransfers
            // With n transfers the trip has n + 1 legs. The operators, carriers, amenities and
            // warnings lists are read by leg index below, so each needs n + 1 entries. Brands and
            // leg details use getOrNull and may be shorter.
            val isDirect = transfers.isEmpty()
            val extrasEnabled = itemsBuilder.getRemoteConfig.isEnabled(Feature.SEGMENT_EXTRAS)
            val legAmenities = trip.amenities
            val legCarriers = trip.operators
            val legDetails = segmentDetails.listOfSegments.map { leg -> leg.map { it.name } }
            val departureTime = trip.departureParcelableDateTime.toDateTime()
            val stopsItemFactory = itemsBuilder.segmentWarningsUiModelFactory
            val stringProvider = itemsBuilder.getStringFromResId
            val arrivalStation = trip.arrivalStation
            val departureStation = trip.departureStation
            val legStops = trip.segmentWarnings
            // A direct trip is one leg from departure to arrival using the trip's own times and
            // duration text, followed by its warnings row. This branch passes the constant 5 to
            // LegUiModel.
            if (isDirect) {
                val operator = operators.first()
                val brand = brands.firstOrNull()
                val carrier = legCarriers.first()
                val brandUiModel = itemsBuilder.operatorChipBottomSheetUiModelFactory.create(
                    brand, carrier, isFirstClass, hasFlaggedLeg, showBrandDetails
                )
                val amenities = AmenitiesUiModel()
                amenities.updateAmenities(legAmenities.first(), stringProvider)
                val departureStationId = departureStation.name
                val arrivalStationId = arrivalStation.name
                val details = legDetails.firstOrNull() ?: emptyList()
                list.add(
                    LegUiModel(
                        itemsBuilder.analytics,
                        departureStation,
                        arrivalStation,
                        trip.departureParcelableDateTime.toDateTime(),
                        trip.arrivalParcelableDateTime.toDateTime(),
                        5,
                        brandUiModel,
                        amenities,
                        trip.timeStart,
                        departureStationId,
                        trip.timeEnd,
                        arrivalStationId,
                        trip.duration,
                        LegDetailsUiModel(details),
                        OperatorUiModel(operator, transferType, stringProvider),
                        itemsBuilder.getStringFromResId
                    )
                )
                // Each leg row is followed by the warnings row built from the same leg index.
                list.add(stopsItemFactory.create(legStops.first()))
            } else {
                val carrier = legCarriers.first()
                val operator = operators.first()
                val firstAmenities = legAmenities.first()
                val details = legDetails.firstOrNull() ?: emptyList()
                val brand = brands.firstOrNull()
                val brandUiModel = itemsBuilder.operatorChipBottomSheetUiModelFactory.create(
                    brand, carrier, isFirstClass, hasFlaggedLeg, showBrandDetails
                )
                val amenities = AmenitiesUiModel()
                amenities.updateAmenities(firstAmenities, stringProvider)
                // The first leg runs from the trip's departure to the first transfer's arrival,
                // and LegUiModel receives the constant 1.
                val firstTransfer = transfers.first()
                val firstArrival = firstTransfer.arrivalParcelableTime.toDateTime()
                val departureStationId = departureStation.name
                val durationFormatter = itemsBuilder.getFormattedTripDuration
                // The duration is computed rather than read from the trip. For example, a
                // departure at 08:00 and a first-transfer arrival at 10:30 give Duration.between =
                // 2h30m, which the formatter turns into text.
                val firstDuration = durationFormatter.formatDuration(
                    Duration.between(departureTime.toLocalDateTime(), firstTransfer.arrivalParcelableTime.toDateTime().toLocalDateTime())
                )
                list.add(
                    LegUiModel(
                        itemsBuilder.analytics,
                        departureStation,
                        trip.arrivalStation,
                        departureTime,
                        firstArrival,
                        1,
                        brandUiModel,
                        amenities,
                        trip.timeStart,
                        departureStationId,
                        firstTransfer.arrivalTime,
                        firstTransfer.stationName,
                        firstDuration,
                        LegDetailsUiModel(details),
                        OperatorUiModel(operator, transferType, stringProvider),
                        itemsBuilder.getStringFromResId
                    )
                )
                list.add(stopsItemFactory.create(legStops.first()))

                // Middle legs between two consecutive transfers
                val legs = transfers.zipWithNext()
                // Each pair of consecutive transfers gives one middle leg. For transfers T0, T1,
                // T2 the pairs (T0,T1) and (T1,T2) yield the legs T0 departure to T1 arrival and
                // T1 departure to T2 arrival, at nextIndex 1 and 2. A single transfer yields no
                // pairs.
                legs.forEachIndexed { index, (transfer, nextTransfer) ->
                    val nextIndex = index + 1
                    list.add(
                        TransferMessageUiModel(
                            transfer.transferMessage,
                            transfer.stationName,
                            transfer.duration,
                            stringProvider
                        )
                    )
                    // The day-change check compares this leg's departure with the previous leg's
                    // departure, not its arrival. For index 0 that is the trip departure;
                    // otherwise it is the departure of the transfer one pair back.
                    val previousDate = if (index == 0) {
                        departureTime.toLocalDate()
                    } else {
                        legs[index - 1].first.departureParcelableTime.toDateTime().toLocalDate()
                    }
                    val legDeparture = transfer.departureParcelableTime.toDateTime()
                    if (!isSameDate(previousDate, legDeparture.toLocalDate())) {
                        val date = legDeparture.toLocalDate()
                        val formattedDate = formatDate(date, DateFormatters.transferTimeFormatter)
                        list.add(DifferentDateUiModel(formattedDate, stringProvider))
                    }
                    // The leg index is the pair index plus one, because index 0 is the first leg
                    // already added. Indexed access throws if any of these lists has fewer
                    // entries.
                    val legCarrier = legCarriers[nextIndex]
                    val legOperator = operators[nextIndex]
                    val legAmenitiesList = legAmenities[nextIndex]
                    val stops = legStops[nextIndex]
                    val legBrand = brands.getOrNull(nextIndex)
                    val legDetailsList = legDetails.getOrNull(nextIndex) ?: emptyList()
                    val legBrandUiModel = itemsBuilder.operatorChipBottomSheetUiModelFactory.create(
                        legBrand, legCarrier, isFirstClass, hasFlaggedLeg, showBrandDetails
                    )
                    val legAmenitiesUiModel = AmenitiesUiModel()
                    legAmenitiesUiModel.updateAmenities(legAmenitiesList, stringProvider)
                    val legArrival = nextTransfer.arrivalParcelableTime.toDateTime()
                    val legDuration = durationFormatter.formatDuration(
                        Duration.between(legDeparture.toLocalDateTime(), nextTransfer.arrivalParcelableTime.toDateTime().toLocalDateTime())
                    )
                    // Middle legs pass the constant 0 and take their times and station names from
                    // the transfer pair.
                    list.add(
                        LegUiModel(
                            itemsBuilder.analytics,
                            trip.departureStation,
                            trip.arrivalStation,
                            legDeparture,
                            legArrival,
                            0,
                            legBrandUiModel,
                            legAmenitiesUiModel,
                            transfer.departureTime,
                            transfer.stationName,
                            nextTransfer.arrivalTime,
                            nextTransfer.stationName,
                            legDuration,
                            LegDetailsUiModel(legDetailsList),
                            OperatorUiModel(legOperator, transferType, stringProvider),
                            itemsBuilder.getStringFromResId
                        )
                    )
                    list.add(stopsItemFactory.create(stops))
                }

                // The final transfer message is added outside the loop, because zipWithNext emits
                // the last transfer only as the second element of a pair.
                val lastTransfer = transfers.last()
                list.add(
                    TransferMessageUiModel(
                        lastTransfer.transferMessage,
                        lastTransfer.stationName,
                        lastTransfer.duration,
                        stringProvider
                    )
                )
                // The last leg's day change is measured against the second-to-last transfer's
                // departure. With only one transfer there is none, so the trip departure is used.
                val previousDeparture = if (transfers.size > 1) {
                    transfers[transfers.size - 2].departureParcelableTime.toDateTime()
                } else {
                    departureTime
                }
                val previousDate = previousDeparture.toLocalDate()
                val lastTransferDeparture = lastTransfer.departureParcelableTime.toDateTime()
                if (!isSameDate(previousDate, lastTransferDeparture.toLocalDate())) {
                    val date = lastTransferDeparture.toLocalDate()
                    val formattedDate = formatDate(date, DateFormatters.transferTimeFormatter)
                    list.add(DifferentDateUiModel(formattedDate, stringProvider))
                }
                // The last leg always uses the last entry of each list. With T0, T1, T2 that is
                // index 3.
                val lastCarrier = legCarriers.last()
                val lastOperator = operators.last()
                val lastAmenitiesList = legAmenities.last()
                val lastDetails = legDetails.lastOrNull() ?: emptyList()
                val lastBrand = brands.lastOrNull()
                val lastBrandUiModel = itemsBuilder.operatorChipBottomSheetUiModelFactory.create(
                    lastBrand, lastCarrier, isFirstClass, hasFlaggedLeg, showBrandDetails
                )
                val lastAmenities = AmenitiesUiModel()
                lastAmenities.updateAmenities(lastAmenitiesList, stringProvider)
                val finalTransfer = transfers.last()
                val finalDeparture = finalTransfer.departureParcelableTime.toDateTime()
                val arrivalStationId = arrivalStation.name
                val lastDuration = durationFormatter.formatDuration(
                    Duration.between(finalDeparture.toLocalDateTime(), arrivalTime.toLocalDateTime())
                )
                // The last leg runs from the final transfer's departure to the trip arrival, and
                // LegUiModel receives the constant 4.
                list.add(
                    LegUiModel(
                        itemsBuilder.analytics,
                        trip.departureStation,
                        arrivalStation,
                        finalDeparture,
                        trip.arrivalParcelableDateTime.toDateTime(),
                        4,
                        lastBrandUiModel,
                        lastAmenities,
                        finalTransfer.departureTime,
                        finalTransfer.stationName,
                        trip.timeEnd,
                        arrivalStationId,
                        lastDuration,
                        LegDetailsUiModel(lastDetails),
                        OperatorUiModel(lastOperator, transferType, stringProvider),
                        itemsBuilder.getStringFromResId
                    )
                )
                list.add(stopsItemFactory.create(legStops.last()))
                // A multi-leg trip that ends on a later calendar day gets a closing arrival-date
                // row. The direct branch never adds one.
                if (!isSameDate(departureTime.toLocalDate(), arrivalTime.toLocalDate())) {
                    val date = arrivalTime.toLocalDate()
                    val arrivalText = stringProvider.getFormattedString(
                        StringResources.search_result_bottom_sheet_arrival,
                        formatDate(date, DateFormatters.arrivalTimeFormatter)
                    )
                    list.add(ArrivalDateUiModel(arrivalText, stringProvider))
                }
            }
            // The carriers of each leg, where the trip's details name them.
            if (segmentDetails.listOfSegmentCarriers.any { it.carriers.isNotEmpty() }) {
                // Added once, after all legs, and only when at least one segment lists a carrier.
                list.add(search.tripdetails.stops.CarrierStopsGroupViewModel(itemsBuilder.searchCarrierUiModel, segmentDetails))
            }
            if (extrasEnabled) {
                // Shown only when the SEGMENT_EXTRAS feature is enabled. The config is read from
                // the repository cache at this moment.
                val extrasConfig = itemsBuilder.extrasConfigSource.repository.cache.value as SegmentExtrasConfig
                list.add(SegmentExtrasUiModel(extrasConfig, segmentDetails))
            }
            // Wrapped in a ConsumableEvent so that the observer below can read the same list again
            // after view recreation.
            content.items.value = ConsumableEvent(TripDetailsItems(list))

            val capacityText = searchResultItem.tripStatusInfoTitle
            val hasCapacityText = !(capacityText == null || capacityText.isBlank())
            val capacity = searchResultItem.tripRemainingCapacity
            // The capacity model always receives the level, the restriction flag and whether a
            // status title exists, even when the header below stays unset.
            content.tripRemainingCapacityUiModel.updateCapacity(capacity, isSoldOut, hasCapacityText)
            // The header is filled when capacity is LOW or a non-blank status title exists.
            // isLoadingMore is true only when the trip has no sales restriction.
            if (capacity == CapacityLevel.LOW || capacityText != null && !capacityText.isBlank()) {
                content.isLoadingMore.set(!isSoldOut)
                var text = capacityText?.toString().orEmpty()
                // A blank or missing status title falls back to the capacity level's string. For
                // example, LOW with no title shows that level's text.
                if (text.isBlank()) {
                    text = content.getStringFromResId.getStringResource(capacity.getCapacityString())
                }
                content.headerText.set(text)
                // The accessibility text always uses the level's string, even when the visible
                // header shows the status title.
                content.capacityAccessibilityText.set(
                    StringBuilder()
                        .append(content.getStringFromResId.getStringResource(StringResources.accessibility_trip_capacity))
                        .append(":")
                        .append(content.getStringFromResId.getStringResource(capacity.getCapacityString()))
                        .toString()
                )
            }

            // Number of adult and child passengers
            var passengerCount = 0
            // Counts only the "adult" and "children" product types. For example, 1 adult, 1
            // children and 2 of any other type give 2.
            for (passenger in searchParams.productTypes) {
                passengerCount += if (passenger.productType != "adult" && passenger.productType != "children") {
                    0
                } else {
                    passenger.amount
                }
            }
            // True only for more than one counted passenger, so 1 adult gives false and 2 give
            // true.
            content.hasDepartureSelected.set(passengerCount > 1)

            // Compares calendar dates only. For example, departing 23:30 and arriving 00:15 the
            // next day gives true.
            viewModel.isArrivalDifferentDate = !isSameDate(departureTime.toLocalDate(), arrivalTime.toLocalDate())
            viewModel.arrivalTime.set(formatDate(arrivalTime.toLocalDate(), DateFormatters.arrivalTimeFormatter))

            val accessibilityText = StringBuilder()
            accessibilityText.append(
                viewModel.stringProvider.getFormattedString(
                    StringResources.accessibility_home_screen_departure_date_filled,
                    viewModel.departureDate.get()
                )
            )
            // The arrival line is appended after a newline only when the arrival falls on another
            // date. Otherwise the text holds the departure date alone.
            if (viewModel.isArrivalDifferentDate) {
                accessibilityText.append("\n")
                accessibilityText.append(
                    viewModel.stringProvider.getFormattedString(
                        StringResources.accessibility_arrival,
                        viewModel.arrivalDate.get()
                    )
                )
            }
            viewModel.dateAccessibilityText.set(accessibilityText.toString())
        }

        // The leg list's rows go to a new adapter on each view, from the list the view model keeps.
        observe(viewLifecycleOwner, content.items) { SearchResultsHandler(this, 1)(it.content) }

        // Observe cart action and selected brand
        observeEvent(content.events) { action ->
            when (action) {
                is AddToCart -> dismissWithResult(action.tripUid, true)
                is RemoveFromCart -> dismissWithResult(action.tripUid, false)
                is ShowBrandDetails -> BrandDetailsFragment().apply { arguments = bundleOf("search_result_brand_item" to action.brand) }
                    .show(childFragmentManager, null)
                else -> Unit
            }
        }

        // Binds after the setup block, so the layout reads fields that are already filled on the
        // first view and kept ones on later views.
        binding.setViewModel(viewModel)
        // Registered with recursive false, so only direct children of this sheet are reported. It
        // is registered on each view creation and unregistered when the view is destroyed.
        val callbacks = ChildFragmentCallbacks(this)
        childFragmentCallbacks = callbacks
        childFragmentManager.registerFragmentLifecycleCallbacks(callbacks, false)
        return binding.root
    }

    /**
     * Unregistering here keeps each view from adding another callbacks instance that still refers
     * to this fragment, which would report child events twice.
     */
    override fun onDestroyView() {
        childFragmentCallbacks?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        childFragmentCallbacks = null
        super.onDestroyView()
    }

    /**
     * Sends the cart action result for the given trip to the requesting fragment and dismisses
     * the bottom sheet.
     */
    fun dismissWithResult(
        tripUid: String,
        isFirstClassTrip: Boolean
    ) {
        // Requires request_key in the arguments. The result is delivered under that key, so only a
        // listener registered for it receives the cart_action_result bundle.
        val requestKey = requireArguments().getString("request_key")!!
        val cartActionResult = TripDetailsCartAction(isFirstClassTrip, tripUid)
        // Cart additions pass true and removals pass false as the first TripDetailsCartAction
        // value. The sheet dismisses right after posting.
        setFragmentResult(requestKey, bundleOf("cart_action_result" to cartActionResult))
        dismiss()
    }
}
