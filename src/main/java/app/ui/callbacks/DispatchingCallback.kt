/*
 * Sends many one-argument UI callbacks through one function object. The callbackKind given at
 * construction picks a branch in invoke, and that branch casts the bound receiver and the argument
 * to the types it expects before acting on them. Most branches return Unit. The focus, key and
 * seat branches return a Boolean that says whether the event was handled or a request was started.
 * The two seat branches share the vehicle view model's loading flag as a guard: each sets it
 * before it builds a request. Slow work, such as applying offers, emitting actions and saving
 * trips, runs in coroutines on the receiver's scope, so invoke returns first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.callbacks

import about.AboutViewModel
import analytics.events.TypedTrackingEvent
import checkout.CheckoutViewModel as AncillariesViewModel
import app.cart6.CheckoutStepAction
import errors.ErrorState as AncillaryResult
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import app.location.LocationPermissionChecker
import android.view.FocusFinder
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.viewModelScope
import app.banner.ConsentUserResponse
import cart.CartLookups
import orders.checklist.ChecklistAction
import orders.checklist.ChecklistViewModel
import orders.checklist.EmitActionContinuation
import orders.checklist.GoToLuggageInfo
import orders.checklist.GoToTravelWithChildPolicy
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as LogRegistry
import com.adyen.checkout.issuerlist.internal.ui.view.IssuerListRecyclerView
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import app.order.confirmation.ConfirmationUiModel
import app.order.confirmation.CopyToastCoroutine
import consent5.ConsentManager
import de.braberio.connections.ui.stations.StationDetailActivity
import de.braberio.network.entity.ancillaryoffer.AncillaryOfferParam
import de.braberio.network.entity.ancillaryoffer.AncillaryOfferRequestParams
import de.braberio.network.entity.ancillaryoffer.AncillaryOfferUserParam
import de.braberio.network.entity.ancillaryoffer.RemoteOffer
import de.braberio.network.entity.ancillaryoffer.RemoteRequestSeat
import de.braberio.search.ui.producttypes.ChooseProductTypeActivity
import tracking.TripSearchPrice
import app.enums.ValueEnum
import app.event.ConsumableEvent
import caldalio.CaldaLioFragment
import app.realtime.trip.FilterController
import app.mytickets.find.FindTicketViewModel
import androidx.compose.ui.focus.FocusDirection as MoveDirection
import androidx.compose.ui.focus.requestInteropFocus
import androidx.compose.ui.graphics.toAndroidRect
import home.HomeViewModel
import home.OpenInterviewParticipate
import issuerinput.IssuerInputUpdate
import issuers.ItemModel
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import app.logging.Logger
import app.luggage.EditLuggageViewModel
import app.luggage.UpdateLuggageCount
import app.ui.micro.NpsMicroFragment
import offers.mapping.OfferTypeMapper
import analytics3.SeatMapEntity
import app.orders.model.GeofencingConfig
import app.model.ParcelablePassenger
import ui.passengerselection.DelayedPassengerSelectedEmitter
import ui.passengerselection.PassengerSelectionViewModel
import res.R
import app.seat.Seat
import seatreservation2.DeselectOperation
import seatreservation2.MaxSeatsEvent
import seatreservation2.SelectOperation
import seatreservation2.applyAncillaryOffer
import seatreservation2.VehicleFragment
import app.station2.StationLocationFragment
import app.stations.detail.NearbyStationsViewModel
import androidx.compose.foundation.text.TextFieldKeyInput as KeyInputHandler
import ticketdetails.SaveTripsContinuation
import ticketdetails.TicketDetailsFragment
import app.ticketdetails.TicketDetailsGeneralInfoFragment as TicketOverviewFragment
import transport.TransportType
import app.delegate.TripUtils

/**
 * Each instance stands for one callback, because callbackKind is fixed when it is built and
 * chooses the branch every time. The arity, receiver, owner, name, signature and flags go to the
 * function reference base unchanged. Any kind outside 0 to 28 falls through to the last branch,
 * which treats the receiver as the about screen's view model.
 */
class DispatchingCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val callbackKind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * The casts on p1 and receiver are unchecked against callbackKind. If the kind does not match
     * the bound receiver or the argument type, the cast throws ClassCastException instead of
     * skipping the event.
     */
    override fun invoke(p1: Any?): Any? =
        when (callbackKind) {
            0 -> {
                val value = p1 as Boolean
                val state = receiver as ObservableSwitchState
                // The stored state is set before the listener runs, so a listener that reads the
                // state back sees the new value.
                state.setCurrentState(value)
                state.onStateChanged.invoke(value)
                Unit
            }

            1 -> {
                // The count stays a String here. Any parsing is left to whoever consumes the
                // UpdateLuggageCount event posted to the UI state.
                val count = p1 as String
                (receiver as EditLuggageViewModel).mutableUiState.setValue(ConsumableEvent(UpdateLuggageCount(count)))
                Unit
            }

            2 -> {
                val travelerPassenger = p1 as ParcelablePassenger
                val viewModel = receiver as PassengerSelectionViewModel
                // The selection is emitted in a coroutine on the view model's IO dispatcher, so
                // invoke returns before the emit runs. The job is tied to the view model's scope.
                viewModel.viewModelScope.launch(
                    viewModel.ioDispatcher,
                    block = { DelayedPassengerSelectedEmitter(viewModel, travelerPassenger).emit() }
                )
                Unit
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val action = p1 as Function0<Unit>
                val view = receiver as AndroidComposeView
                val pendingActions = view.endApplyChangesListeners
                // The contains check keeps the same action from being queued twice in
                // endApplyChangesListeners, so an action registered twice still runs once.
                if (!pendingActions.contains(action)) {
                    pendingActions.add(action)
                }
                Unit
            }

            4 -> {
                val direction = p1 as MoveDirection
                val view = receiver as AndroidComposeView
                // Directions 7 and 8 (entering and leaving) have no Android counterpart
                if (direction.value != 7 && direction.value != 8) {
                    // Directions 7 and 8 are screened out above, so a null from the mapping here
                    // means a direction the mapping does not know. That case throws.
                    val androidDirection =
                        androidFocusDirection(direction)
                            ?: throw IllegalStateException("Invalid focus direction")
                    // If an embedded view reports a focused rectangle, the search starts from that
                    // rectangle. Otherwise it starts from the view that currently holds Android
                    // focus inside this view.
                    val focusedRect = view.getEmbeddedViewFocusRect()?.toAndroidRect()
                    val instance = FocusFinder.getInstance()
                    val nextView =
                        if (focusedRect == null) {
                            instance.findNextFocus(view, view.findFocus(), androidDirection)
                        } else {
                            instance.findNextFocusFromRect(view, focusedRect, androidDirection)
                        }
                    // The branch returns whether focus moved: the answer from requestInteropFocus
                    // when a next view exists, and false when the search found none.
                    if (nextView != null) {
                        nextView.requestInteropFocus(androidDirection, focusedRect)
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            5 -> {
                val itemModel = p1 as ItemModel
                val view = receiver as IssuerListRecyclerView
                val level = LogLevel.DEBUG
                // The tag and message are built only when debug logging is on, so the string work
                // is skipped otherwise.
                if (LogRegistry.logger.shouldLog(level)) {
                    val fullName = IssuerListRecyclerView::class.java.name
                    val outerName = fullName.substringBefore('$')
                    val simpleName = outerName.substringAfterLast('.')
                    // For a class named pkg.IssuerListRecyclerView, substringBefore('$') drops any
                    // nested-class part and substringAfterLast('.') leaves IssuerListRecyclerView.
                    // No Kt suffix is removed, so the tag is CO.IssuerListRecyclerView. The full
                    // name is used only when the simple name comes out empty.
                    val tag = "CO." + (if (simpleName.isNotEmpty()) simpleName.removeSuffix("Kt") else fullName)
                    LogRegistry.logger.log(level, tag, "onItemClicked - " + itemModel.name, null)
                }
                // The delegate's input is replaced before listeners are notified, so
                // notifyInputChanged reports the issuer that was just clicked.
                view.issuerListDelegate.updateInput(IssuerInputUpdate(itemModel, 0))
                view.issuerListDelegate.notifyInputChanged()
                Unit
            }

            6 -> {
                val answerOption = p1 as TalsanoNpsAnswerOption
                val fragment = receiver as NpsMicroFragment
                // Validity and the mandatory flag come from the fragment's current state, not from
                // answerOption. The validation listener hears about them before the answer
                // listener gets the converted answer.
                val isValid = fragment.isAnswerValid()
                val mandatory = fragment.questionPoint.isMandatory
                fragment.validationListener.onValidationStateChanged(QuestionValidationState(isValid, mandatory))
                fragment.answerListener.onAnswer(NpsMicroFragment.toSurveyAnswer(answerOption), true)
                Unit
            }

            7 -> {
                val enabled = p1 as Boolean
                val fragment = receiver as CaldaLioFragment
                // The city can be loaded once the location permission is granted.
                fragment.onLocationPermissionResult(enabled)
                Unit
            }

            8 -> {
                val granted = p1 as Boolean
                val controller = receiver as FilterController
                // A denial changes nothing. This branch only turns the my-location button and
                // layer on and never turns them off.
                if (granted) {
                    controller.map.uiSettings.isMyLocationButtonEnabled = true
                    controller.map.setMyLocationEnabled(true)
                }
                Unit
            }

            9 -> {
                // The text field's own key handling: a printable key (a dead key combined with the
                // next character) is committed when the field is editable, any other key down is
                // mapped to a cursor, selection or edit command, and whether the key was consumed
                // is returned.
                (receiver as KeyInputHandler).process(p1 as ComposeKeyEvent)
            }

            10 -> {
                // Both consent branches forward the user's response to the same static
                // applyConsentUpdate, with the bound manager as target.
                val consentUserResponse = p1 as ConsentUserResponse
                ConsentManager.applyConsentUpdate(receiver as ConsentManager, consentUserResponse)
                Unit
            }

            11 -> {
                val value = p1 as ConsentUserResponse
                ConsentManager.applyConsentUpdate(receiver as ConsentManager, value)
                Unit
            }

            12 -> {
                // Seat ids may arrive as any Number and are narrowed to Int.
                val seatId = (p1 as Number).toInt()
                val viewModel = (receiver as VehicleFragment).binding.viewModel!!
                val cartProvider = viewModel.cartStore
                // A missing cart throws before the loading guard is checked, so the flag is not
                // set when there is no cart.
                val cart = cartProvider.getCurrent() ?: throw IllegalStateException("Cart is not initialized")
                // While a seat operation is loading, further taps return false and change nothing.
                if (viewModel.loading) {
                    Logger.log("Seat selection already in progress. This request is ignored.")
                    false
                } else {
                    // From here the loading flag stays set. In this branch it is cleared again
                    // only when the seat limit is reached.
                    viewModel.updateLoading(true)
                    val vehicle = viewModel.vehicleUiModel
                    val trips = cart.ancillaryOfferData
                    // A seat may be added only while the sum from sumSeatCountsForTrip is greater
                    // than countMatchingTravelers for this leg. For example, 3 against 2
                    // continues, while 2 against 2 posts MaxSeatsEvent.
                    if (TripUtils.sumSeatCountsForTrip(trips, vehicle.tripUid) >
                        TripUtils.countMatchingTravelers(trips, vehicle.tripUid, vehicle.tripLegUid)
                    ) {
                        val selectedVehicle = viewModel.vehicleUiModel
                        val tripUid = selectedVehicle.tripUid
                        val tripLegUid = selectedVehicle.tripLegUid
                        // The first passenger without a seat on this leg gets the new seat
                        val passenger =
                            TripUtils.premiumSeatsFor(trips, tripUid)!!.first { candidate ->
                                candidate.userParams.none { reservation ->
                                    reservation.seats.any { (it as Seat).tripLegUid == tripLegUid }
                                }
                            }
                        // The first call above throws NoSuchElementException if every premium-seat
                        // entry already has a seat on this leg. The !! throws if the trip has no
                        // premium-seat entries at all.
                        val trip = CartLookups.findTrip(cart, tripUid)
                        val leg = CartLookups.findLeg(cart, tripUid, tripLegUid)
                        val productTypeId = OfferTypeMapper.toRemoteOfferType(passenger.productType).productTypeId
                        // The request lists the new seat first, then the passenger's existing
                        // seats from the first user entry, then one seatless entry for each leg
                        // not yet listed. For example, on a three-leg trip with a seat already on
                        // leg 2 and a new seat on leg 1, it sends leg 1 with the new seat, leg 2
                        // with its seat and leg 3 with null.
                        val seats = ArrayList<RemoteRequestSeat>()
                        seats.add(RemoteRequestSeat(seatId, leg.tripLegIndex, leg.tripLegUid))
                        if (passenger.userParams.isNotEmpty()) {
                            for (seat in passenger.userParams[0].seats.filterIsInstance<Seat>()) {
                                seats.add(RemoteRequestSeat(seat.seatId, seat.tripLegIndex, seat.tripLegUid))
                            }
                        }
                        // Legs of the trip without a requested seat are sent without a seat
                        for (otherLeg in trip.tripLegs) {
                            if (seats.none { it.tripLegUid == otherLeg.tripLegUid }) {
                                seats.add(RemoteRequestSeat(null, otherLeg.tripLegIndex, otherLeg.tripLegUid))
                            }
                        }
                        // A single user entry carries the whole seat list for this one passenger's
                        // purchase request.
                        val users = listOf(AncillaryOfferUserParam(1, seats))
                        val params =
                            AncillaryOfferRequestParams(
                                listOf(AncillaryOfferParam(passenger.referenceId, productTypeId, 1, users))
                            )
                        val paramList = params.purchaseRequests
                        if (paramList.isEmpty()) {
                            throw IllegalStateException("Params can not be empty!")
                        }
                        // Seats are refreshed and SelectOperation is recorded before the coroutine
                        // starts, so currentOperation already names this seat when
                        // applyAncillaryOffer runs.
                        viewModel.refreshSeats()
                        viewModel.currentOperation = SelectOperation(seatId)
                        // Analytics uses the cart total as it is now, before the offer is applied.
                        // It falls back to 0 when the cart or its price is missing.
                        val totalPrice: Number? = cartProvider.getCurrent()?.price?.total?.toDouble()
                        val locale = viewModel.getUserCurrency.store.toCurrency()
                        val ancillaryId = paramList[0].referenceId
                        val premiumSeatType = RemoteOffer.ProductType.PREMIUM_SEAT.productTypeId
                        val price = viewModel.getPriceForSeat(seatId)
                        val currency = locale.code
                        // The tracking line item carries the premium-seat product type, the
                        // reference id of the first purchase request and this seat's price, with
                        // quantity 1.
                        val item =
                            viewModel.productEntityBuilder.createLineItem(
                                null,
                                null,
                                premiumSeatType,
                                ancillaryId,
                                price,
                                1,
                                null,
                                currency,
                                null
                            )
                        val ecommerceValue = TripSearchPrice(currency, (totalPrice ?: 0).toDouble())
                        viewModel.flixAnalytics.track(TypedTrackingEvent(listOf(item), ecommerceValue, 0))
                        // The add-to-cart report is sent before the offer request starts, so it is
                        // sent even if applying the offer later fails.
                        viewModel.garsatiaGuard.trackAddToCart("Seat Reservation", "seat")
                        // true is returned as soon as the request is launched on the IO
                        // dispatcher, not when it succeeds.
                        viewModel.viewModelScope.launch(
                            viewModel.ioDispatcher,
                            block = { viewModel.applyAncillaryOffer(params) }
                        )
                        true
                    } else {
                        // At the limit no request is made, so the loading flag is cleared right
                        // away and the view receives MaxSeatsEvent.
                        viewModel.events.setValue(ConsumableEvent(MaxSeatsEvent))
                        viewModel.updateLoading(false)
                        false
                    }
                }
            }

            13 -> {
                val seatId = (p1 as Number).toInt()
                val viewModel = (receiver as VehicleFragment).binding.viewModel!!
                val cartProvider = viewModel.cartStore
                val cart = cartProvider.getCurrent() ?: throw IllegalStateException("Cart is not initialized")
                // Unlike selection, deselection has no seat-limit check and only needs the loading
                // flag to be clear.
                if (!viewModel.loading) {
                    viewModel.updateLoading(true)
                    val vehicle = viewModel.vehicleUiModel
                    val tripUid = vehicle.tripUid
                    val tripLegUid = vehicle.tripLegUid
                    // The passenger holding this seat on this leg
                    val passenger =
                        TripUtils.premiumSeatsFor(cart.ancillaryOfferData, tripUid)!!.first { candidate ->
                            candidate.userParams.any { reservation ->
                                reservation.seats.any { (it as Seat).seatId == seatId && it.tripLegUid == tripLegUid }
                            }
                        }
                    val leg = CartLookups.findLeg(cart, tripUid, tripLegUid)
                    // The request keeps the passenger's seats on other legs and adds this leg with
                    // no seat. For example, with seats on legs 1 and 2, deselecting on leg 1 sends
                    // leg 2 with its seat plus leg 1 with null.
                    val seats = ArrayList<RemoteRequestSeat>()
                    val legUid = leg.tripLegUid
                    if (passenger.userParams.isNotEmpty()) {
                        for (seat in passenger.userParams[0].seats.filterIsInstance<Seat>()) {
                            if (seat.tripLegUid != legUid) {
                                seats.add(RemoteRequestSeat(seat.seatId, seat.tripLegIndex, seat.tripLegUid))
                            }
                        }
                    }
                    if (seats.isNotEmpty()) {
                        seats.add(RemoteRequestSeat(null, leg.tripLegIndex, legUid))
                    }
                    // If this leg held the passenger's only seat, the list stays empty and the
                    // request asks for quantity 0 with no users.
                    val noSeatsLeft = seats.isEmpty()
                    val productTypeId = OfferTypeMapper.toRemoteOfferType(passenger.productType).productTypeId
                    val quantity = if (noSeatsLeft) 0 else 1
                    val users: List<AncillaryOfferUserParam> =
                        if (noSeatsLeft) emptyList() else listOf(AncillaryOfferUserParam(1, seats))
                    val params =
                        AncillaryOfferRequestParams(
                            listOf(AncillaryOfferParam(passenger.referenceId, productTypeId, quantity, users))
                        )
                    val paramList = params.purchaseRequests
                    if (paramList.isEmpty()) {
                        throw IllegalStateException("Params can not be empty!")
                    }
                    viewModel.refreshSeats()
                    // DeselectOperation is recorded before the coroutine starts, in the same order
                    // as selection.
                    viewModel.currentOperation = DeselectOperation(seatId)
                    // As in selection, the total for analytics is read before the offer changes
                    // the cart, with 0 used when it is missing.
                    val totalPrice: Number? = cartProvider.getCurrent()?.price?.total?.toDouble()
                    val locale = viewModel.getUserCurrency.store.toCurrency()
                    val ancillaryId = paramList[0].referenceId
                    val premiumSeatType = RemoteOffer.ProductType.PREMIUM_SEAT.productTypeId
                    val price = viewModel.getPriceForSeat(seatId)
                    val currency = locale.code
                    val item =
                        viewModel.productEntityBuilder.createLineItem(
                            explicitName = premiumSeatType,
                            id = ancillaryId,
                            price = price,
                            quantity = 1,
                            attributes = null,
                            currency = currency
                        )
                    val ecommerceValue = TripSearchPrice(currency, (totalPrice ?: 0).toDouble())
                    viewModel.flixAnalytics.track(TypedTrackingEvent(listOf(item), ecommerceValue, 2))
                    // Removal is reported to analytics even when the quantity sent is 0.
                    viewModel.garsatiaGuard.trackRemoveFromCart("Seat Reservation", "seat")
                    viewModel.viewModelScope.launch(
                        viewModel.ioDispatcher,
                        block = { viewModel.applyAncillaryOffer(params) }
                    )
                    // The loading flag stays set after this returns true. Nothing in this branch
                    // clears it.
                    true
                } else {
                    Logger.log("Seat selection already in progress. This request is ignored.")
                    false
                }
            }

            14 -> {
                // The email is stored exactly as typed, with no trimming or validation here.
                val email = p1 as String
                (receiver as FindTicketViewModel).contactInformation.value = email
                Unit
            }

            15 -> {
                val orderNumberUnformatted = p1 as String
                val viewModel = receiver as FindTicketViewModel
                // Only digits are kept, so an input such as AB 12-34 is stored as 1234.
                viewModel.bookingNumber.value = orderNumberUnformatted.filter { it.isDigit() }
                Unit
            }

            16 -> {
                val isChecked = p1 as Boolean
                val fragment = receiver as TicketDetailsFragment
                if (isChecked) {
                    // The handler keeps its permission checker in target, the background result
                    // callback in value and the permission launcher in launcher, as
                    // registerLocationPermissionLauncher stores them.
                    val permissionHandler = fragment.handleLocationPermission
                    // If permission is already held, the stored result callback runs at once with
                    // true. Otherwise a background location request is launched, but only on API
                    // 29 and later. Below API 29 nothing happens when permission is missing, and
                    // unchecking the switch does nothing in this branch.
                    if ((permissionHandler.target as LocationPermissionChecker).hasLocationPermission(true, true)) {
                        (permissionHandler.value as (Boolean) -> Unit).invoke(true)
                    } else if (Build.VERSION.SDK_INT >= 29) {
                        (permissionHandler.launcher as ActivityResultLauncher<Array<String>>).launch(
                            arrayOf("android.permission.ACCESS_BACKGROUND_LOCATION"),
                            null
                        )
                    }
                }
                Unit
            }

            17 -> {
                val isChecked = p1 as Boolean
                val fragment = receiver as TicketDetailsFragment
                if (isChecked) {
                    fragment.analytics.track(TypedTrackingEvent(11))
                    // The view model is read through a non-null assertion, so this branch expects
                    // the binding to have its view model set.
                    val geofencing = fragment.binding.viewModel!!.geofencingUiModel
                    val trip = geofencing.orderTrip
                    // Without an order trip, nothing is saved, the trip is not marked as seen and
                    // an error is logged instead.
                    if (trip != null) {
                        val order = geofencing.order
                        // The geofence is set around the trip's arrival stop.
                        val arrival = trip.arrivalStation
                        val tripConfig =
                            GeofencingConfig(
                                order.orderUid,
                                trip.tripUid,
                                trip.departure.epochSecond,
                                trip.arrival.epochSecond,
                                arrival.name,
                                arrival.coordinates.latitude,
                                arrival.coordinates.longitude,
                                false
                            )
                        // Transfers of type virtual get no geofence. Each other transfer gets one
                        // at its station, with its own departure and arrival times and the last
                        // flag set to true. The arrival config above sets that flag to false.
                        val transfers = geofencing.orderTrip.transfers.filter { it.type != "virtual" }
                        val transferConfigs =
                            transfers.map { transfer ->
                                val transferOrder = geofencing.order
                                val transferTrip = geofencing.orderTrip
                                val station = transfer.station
                                GeofencingConfig(
                                    transferOrder.orderUid,
                                    transferTrip.tripUid,
                                    transfer.departure.epochSecond,
                                    transfer.arrival.epochSecond,
                                    station.name,
                                    station.coordinates.latitude,
                                    station.coordinates.longitude,
                                    true
                                )
                            }
                        // launch does not wait, so markTripSeen below (no location prompt for a
                        // trip that already has arrival notifications) runs before the trips are saved.
                        geofencing.viewModelScope.launch {
                            SaveTripsContinuation(geofencing, tripConfig, ArrayList(transferConfigs)).run()
                        }
                        geofencing.markTripSeen()
                    } else {
                        Logger.error(Throwable("Geofencing variables are not initialized"))
                    }
                }
                Unit
            }

            18 -> {
                val item = p1 as ValueEnum
                val viewModel = receiver as ChecklistViewModel
                // Only LUGGAGE and TRAVEL_WITH_CHILD produce an action. Any other item gives null,
                // which is still passed to EmitActionContinuation.
                val action: ChecklistAction? =
                    when (item) {
                        ValueEnum.LUGGAGE -> {
                            val orderTrip = viewModel.orderTrip
                            val linkProvider = viewModel.getLuggagePolicyUrl
                            // When the line, brand or type is missing, transportType is null, and
                            // null counts as not a train.
                            val transportType = orderTrip.line?.brand?.type?.let { TransportType.parse(it) }
                            val strings = linkProvider.getStringFromResId
                            // Trips with any train part link to the train baggage rules
                            val url =
                                if (transportType != TransportType.TRAIN) {
                                    // For example, a bus trip with one train transfer gets the
                                    // train baggage link, while a bus trip with only bus transfers
                                    // gets the general link.
                                    val hasTrainTransfer =
                                        orderTrip.transfers.any { transfer ->
                                            transfer.line?.brand?.type?.let { TransportType.parse(it) } ==
                                                TransportType.TRAIN
                                        }
                                    if (hasTrainTransfer) {
                                        strings.getStringResource(R.string.check_flixtrain_baggage_size_url)
                                    } else {
                                        strings.getStringResource(R.string.check_baggage_size_url)
                                    }
                                } else {
                                    strings.getStringResource(R.string.check_flixtrain_baggage_size_url)
                                }
                            GoToLuggageInfo(url)
                        }

                        ValueEnum.TRAVEL_WITH_CHILD -> {
                            val url =
                                viewModel.getStringFromResId.getStringResource(R.string.checkout_children_consent_title_bus_url)
                            GoToTravelWithChildPolicy(url)
                        }

                        else -> null
                    }
                // The action is emitted in a coroutine on the view model's scope, so invoke
                // returns before it is delivered.
                viewModel.coroutineScope.launch(block = EmitActionContinuation(action, viewModel, null))
                Unit
            }

            19 -> {
                val value = p1 as Boolean
                val fragment = receiver as StationLocationFragment
                // This is the same as the filter map branch, plus zoom controls. A false result
                // leaves the map as it was.
                if (value) {
                    fragment.map.uiSettings.isMyLocationButtonEnabled = true
                    fragment.map.uiSettings.isZoomControlsEnabled = true
                    fragment.map.setMyLocationEnabled(true)
                }
                Unit
            }

            20 -> {
                val link = p1 as String
                (receiver as HomeViewModel).mutableUiState.setValue(ConsumableEvent(OpenInterviewParticipate(link)))
                Unit
            }

            21 -> {
                val seatMapEntity = p1 as SeatMapEntity
                (receiver as TicketOverviewFragment).navigator.showSeatMap(seatMapEntity)
                Unit
            }

            22 -> {
                val copyText = p1 as String
                val model = receiver as ConfirmationUiModel
                // The clipboard service comes from the context of the model's copy helper, and the
                // same text is used as both the clip label and its content.
                val clipboard = model.copyTextToClipboard
                val systemService = clipboard.context.getSystemService("clipboard")
                (systemService as ClipboardManager).setPrimaryClip(ClipData.newPlainText(copyText, copyText))
                // The copy toast is shown from code only up to API 32. From API 33 the system
                // shows its own confirmation when the clipboard changes.
                if (Build.VERSION.SDK_INT <= 32) {
                    model.coroutineScope.launch { CopyToastCoroutine(model).invoke() }
                }
                Unit
            }

            23 -> {
                val errorMessage = p1 as String
                val viewModel = receiver as AncillariesViewModel
                // The two error branches differ only in the number passed to CheckoutStepAction (1
                // here, 2 in the other), which is given to showError together with the message.
                viewModel.errorUiModel.showError(errorMessage, CheckoutStepAction(viewModel, 1))
                Unit
            }

            24 -> {
                val result = p1 as AncillaryResult
                (receiver as AncillariesViewModel).handleResult(result)
                Unit
            }

            25 -> {
                val errorMessage = p1 as String
                val viewModel = receiver as AncillariesViewModel
                viewModel.errorUiModel.showError(errorMessage, CheckoutStepAction(viewModel, 2))
                Unit
            }

            26 -> {
                val granted = p1 as Boolean
                val activity = receiver as StationDetailActivity
                // Location is enabled only on a grant. A denial is ignored.
                if (granted) {
                    activity.mapStrategy.enableLocation()
                }
                Unit
            }

            27 -> {
                val permissionGranted = p1 as Boolean
                val viewModel = receiver as NearbyStationsViewModel
                // A grant reloads the nearby stations. A denial asks the view model to show its
                // permission dialog.
                if (permissionGranted) {
                    viewModel.refreshStations()
                } else {
                    viewModel.requestPermissionDialog()
                }
                Unit
            }

            28 -> {
                val id = p1 as String
                val activity = receiver as ChooseProductTypeActivity
                // Wheelchair and bike slots need at least one travelling adult or child
                if (id == "wheelchair" || id == "bike_slot") {
                    val products = activity.binding.productTypeList.getSelection()
                    // The count covers selected entries with a positive amount that are either
                    // adults not keyed wheelchair, or children. For example, a wheelchair-keyed
                    // adult on its own counts 0, so one regular adult is added.
                    val adultsCount =
                        products.count {
                            it.amount > 0 &&
                                (it.name == "adult" && it.key != "wheelchair" || it.name == "children")
                        }
                    if (adultsCount < 1) {
                        // The first adult entry not keyed wheelchair is set to 1, and only that
                        // entry is refreshed in the list.
                        val adultIndex =
                            products.indexOfFirst { it.name == "adult" && it.key != "wheelchair" }
                        val adult = products[adultIndex]
                        adult.amount = 1
                        activity.binding.productTypeList.refresh(adult)
                    }
                }
                // The done action's state follows the new selection.
                activity.invalidateOptionsMenu()
                Unit
            }

            else -> {
                // Every kind not matched above lands here and opens the string argument as a URL
                // through the about view model.
                val url = p1 as String
                (receiver as AboutViewModel).openUrl(url)
                Unit
            }
        }
}

/** The Android View focus direction of a Compose one (compose-ui's own mapping is internal); null for Enter and Exit. */
private fun androidFocusDirection(direction: androidx.compose.ui.focus.FocusDirection): Int? = when (direction) {
    androidx.compose.ui.focus.FocusDirection.Up -> android.view.View.FOCUS_UP
    androidx.compose.ui.focus.FocusDirection.Down -> android.view.View.FOCUS_DOWN
    androidx.compose.ui.focus.FocusDirection.Left -> android.view.View.FOCUS_LEFT
    androidx.compose.ui.focus.FocusDirection.Right -> android.view.View.FOCUS_RIGHT
    // Next and Previous map to the forward and backward focus order, not to a direction on screen.
    androidx.compose.ui.focus.FocusDirection.Next -> android.view.View.FOCUS_FORWARD
    androidx.compose.ui.focus.FocusDirection.Previous -> android.view.View.FOCUS_BACKWARD
    else -> null
}
