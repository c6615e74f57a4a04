/*
 * Backs the checkout screen by combining the passenger, seat, extras, payment, consent, terms and
 * cart-summary card models around one cart. startLoading locks the buy button and runs the cart
 * refresh on ioDispatcher. The loaded cart arrives through onCartChanged, which stores its
 * reservation, lifts the lock and calls renderCart to push the cart into each card. The buy-button
 * lock in confirmationUiModel is shared state: startLoading and onPassengersInvalidated set it,
 * onCartChanged clears it, and confirmEnabled is built on it. Load failures go through
 * handleResult or the handle…Error methods, which show the error card with a retry that repeats
 * the failed load.
 */
package checkout

import checkout.analytics.AnalyticsDependencies
import ancillary.AncillaryDisplayTracker
import ancillary.AncillaryImpressionTracker
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartProvider
import cart.CartRegistry as CartUpdateNotifier
import cart.SearchCache
import app.cart3.Cart
import app.cart4.CartListener as AncillariesCallback
import app.cart4.CartSummaryViewModel
import app.carrier2.CarrierItemState
import checkout2.CheckoutEvents
import consent6.ConsentsViewModel
import app.objects.DefaultObject
import errors.ErrorState
import app.objects.ErrorStateHolder
import app.objects.RetryableError
import app.factory.ExtrasUiModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import passenger.PassengerCardUiModel
import app.checkout2.PaymentMethodsViewModel
import pricing.getCurrentValue
import remoteconfig.RemoteConfig2
import app.resource.ids.StringResourceIds
import app.resource.ids.StringResources
import app.booking2.FeatureFlags
import app.booking.store.ReservationTokenReader
import seatreservation.SeatReservationViewModel
import app.mapping.BraroBexConnections
import theme.StringResolver
import app.terms.TermsAndConditionsViewModel as TermsAndConditionsUiModel
import app.cart6.PaymentCondition
import app.cart6.ReadyCondition
import app.cart6.ConfirmEnabledField
import app.cart6.IdleCheckoutState
import terms.TermsErrorMessage
import text.toHtml
import analytics.events.TypedTrackingEvent as SeatProductsEvent
import app.coroutine.state.TripDetailsRepository
import app.delegate.TripUtils
import app.state3.CancelledState
import app.state3.EmptyState
import java.math.BigDecimal

/**
 * Implements AncillariesCallback so cart changes reach onCartChanged, and onCleared removes it
 * from cartUpdated again.
 */
class CheckoutViewModel(
    val passengerCardUiModel: PassengerCardUiModel,
    val seatReservationCardUiModel: SeatReservationViewModel,
    val extrasCardUiModel: ExtrasUiModel,
    val paymentCardUiModel: PaymentMethodsViewModel,
    val consentsUiModel: ConsentsViewModel,
    val termsAndConditionsUiModel: TermsAndConditionsUiModel,
    val cartUiModel: CartSummaryViewModel,
    val confirmationUiModel: CheckoutEvents,
    val errorUiModel: ErrorStateHolder,
    val carriersUiModel: CarrierItemState,
    val refreshCart: SearchCache,
    val cartUpdated: CartUpdateNotifier,
    val getCart: CartProvider,
    val getTripDetails: TripDetailsRepository,
    val getSegmentCarriers: BraroBexConnections,
    val reservationStore: FeatureFlags,
    val getRemoteConfig: RemoteConfig2,
    val trackAncillariesDisplayed: AncillaryDisplayTracker,
    val trackAncillariesImpressions: AncillaryImpressionTracker,
    val trackInitialCheckoutEvent: AnalyticsDependencies,
    val getStringFromResId: StringResolver,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel(), AncillariesCallback {

    var pendingRefresh = false

    /**
     * Guards the one-time ancillary display and impression tracking in onCartChanged. Nothing here
     * resets it, so later cart loads are not tracked again.
     */
    var ancillariesPrepared: Boolean = false

    private val mutableUiState: MutableLiveData<Any> = MutableLiveData()
    /**
     * Exposes the same LiveData instance as mutableUiState, and confirm posts IdleCheckoutState to
     * it.
     */
    val uiState: MutableLiveData<Any> = mutableUiState

    val loading = ObservableBoolean(false)

    val seatCount = ObservableInt(0)
    /**
     * All three seat conditions observe seatCount, and seatsVisible and seatsSectionVisible also
     * observe errorUiModel.errorVisible. Each one receives this view model and its own trailing
     * number.
     */
    val seatsEnabled = PaymentCondition(this, arrayOf<Observable>(seatCount), 0)
    val seatsVisible =
        PaymentCondition(this, arrayOf<Observable>(errorUiModel.errorVisible, seatCount), 1)
    val seatsSectionVisible =
        PaymentCondition(this, arrayOf<Observable>(errorUiModel.errorVisible, seatCount), 2)

    /**
     * Built on the screen's loading flag and the extras card's loading state.
     */
    val totalPrice = ReadyCondition(this, arrayOf<Observable>(loading, extrasCardUiModel.loadingState))

    /** One-off events of the screen, each a list for the screen to show. */
    val eventHolder = EventHolder<List<Any?>>()

    val cart = CheckoutCart(CartLoader(), CartContent())

    /** The buy button; the screen sets its click to [confirm]. */
    val confirmButton = ConfirmButton()

    /** The buy button is enabled while nothing holds it locked down (see onCartChanged). */
    val confirmEnabled = ConfirmEnabledField(confirmationUiModel.isBuyButtonLockedDown)

    /**
     * The buy button's press: incomplete passengers send the screen to the passenger editor,
     * unaccepted terms show the terms error, otherwise the screen goes on to pay.
     */
    fun confirm() {
        // Failed validation ends the press before the terms check, so no consents are sent and no
        // passengers are saved.
        if (!passengerCardUiModel.validate()) return
        // Unchecked terms put the agree-with-terms error into checkedState and return, again
        // before consents and passengers are touched.
        if (!termsAndConditionsUiModel.termsCheckedToggle.get()) {
            termsAndConditionsUiModel.checkedState.value = TermsErrorMessage(StringResources.payment_error_toast_agree_with_agb_text)
            return
        }
        // The customer's consents go with the reservation's e-mail as the checkout goes on to pay.
        ReservationTokenReader(reservationStore).readToken()?.let { consentsUiModel.sendSelectedConsents(it) }
        // The named passengers are offered again on the passenger forms of later bookings.
        passengerCardUiModel.savePassengers()
        // Posted last, and only after both checks have passed and the side effects above have run.
        mutableUiState.value = IdleCheckoutState.INSTANCE
    }

    override fun onCartChanged(cart: Cart) {
        // Keeps reservationStore in step with the newest cart, since confirm later reads its token
        // from this store.
        reservationStore.dualStore.update(cart.reservation)
        // The loaded cart ends the lock that startLoading set while it was refreshed.
        confirmationUiModel.isBuyButtonLockedDown.set(false)
        // Passing true makes renderCart also reload the payment methods.
        renderCart(true)
        confirmationUiModel.setEventPrice(cart)

        // Ancillary display and impression events are sent only once
        if (!ancillariesPrepared) {
            trackAncillariesDisplayed(cart)
            trackAncillariesImpressions(cart.ancillaryOfferData)
            ancillariesPrepared = true
        }
    }

    override fun onCleared() {
        // Removes this view model from cartUpdated when the ViewModel is cleared.
        cartUpdated.unregister(this)
    }

    /**
     * A RetryableError shows its own message with startLoading as the retry.
     * DefaultObject.INSTANCE shows the generic wrong-format text with no retry. Any other
     * ErrorState leaves the screen unchanged.
     */
    fun handleResult(result: ErrorState) {
        when (result) {
            is RetryableError -> errorUiModel.showError(result.message) { startLoading() }
            DefaultObject.INSTANCE ->
                errorUiModel.showError(
                    getStringFromResId.getStringResource(StringResources.error_wrong_response_format)
                )
        }
    }

    /**
     * If getCart has no cart, nothing is touched. Cards are updated in this order: seats, extras,
     * donation, payment, then event price, summary and consents. An exception in an earlier card
     * therefore leaves the later ones showing the previous cart.
     */
    fun renderCart(refreshPayments: Boolean) {
        getCart.getCart()?.let { cart: Cart ->
            passengerCardUiModel.drawPassengers()

            with(seatReservationCardUiModel) {
                val seatOffer = cart.ancillaryOfferData.seatReservation
                // With no seat offer, both texts switch to the not-available strings and both
                // offer flags are cleared.
                if (seatOffer == null) {
                    navigationEvent.set(getStringFromResId.getStringResource(StringResources.seat_reservation_not_available))
                    errorEvent.set(getStringFromResId.getStringResource(StringResources.seat_reservation_not_available_description))
                    offerDataSource.set(false)
                    offerDataSourceCopy.set(false)
                } else {
                    // Stored on the card so the product list below reads the same offer data.
                    ancillaryOfferData = cart.ancillaryOfferData

                    navigationEvent.set(getStringFromResId.getStringResource(StringResources.select_your_seat))

                    // A seat offer with no starting price throws out of renderCart, so the cards
                    // after this point are not updated. From onCartChanged, the one-time tracking
                    // is skipped too.
                    val startingFromPrice =
                        seatOffer.startingFromPrice ?: throw IllegalStateException("Starting from price cannot be null")
                    // Counts the seats selected across every passenger entry of every offer. For
                    // example, entries holding one and two seats give 3.
                    val seatSelectedQuantity = seatOffer.offers.sumOf { offer -> offer.userParams.sumOf { it.seats.size } }
                    // Sums each offer's current value, starting from zero. For example, 9.00 and
                    // 11.00 give 20.00.
                    val seatPriceAmount = seatOffer.offers.fold(BigDecimal.valueOf(0)) { acc, seatOffer ->
                        acc.add(seatOffer.getCurrentValue())
                    }
                    val seatPriceText = getSeatReservationDescriptionText.run {
                        // With no seats chosen, the label puts the formatted starting price into
                        // the description string and highlights it.
                        if (seatSelectedQuantity == 0) {
                            val startingFromPriceText = getFormattedPrice.format(startingFromPrice)
                            val labelText =
                                getStringFromResId.getFormattedString(StringResources.seat_reservation_and_luggage_description, startingFromPriceText)
                            getFormattedHtmlText.highlight(startingFromPriceText, labelText.toHtml())
                        } else {
                            // Otherwise the plural seat text is followed by the summed price with
                            // a plus sign, and only that "+price" part is highlighted. For
                            // example, 2 seats totalling 20.00 give the two-seat plural text
                            // followed by "+" and the formatted 20.00.
                            val currentPrice = getFormattedPrice.format(seatPriceAmount)
                            val price = "+$currentPrice"
                            val pluralString =
                                context.resources.getQuantityString(StringResourceIds.seats_reservation_description, seatSelectedQuantity, seatSelectedQuantity)
                            val labelText =
                                "$pluralString $price"
                            getFormattedHtmlText.highlight(price, labelText)
                        }
                    }
                    errorEvent.set(seatPriceText)

                    // One tracked product per seat reservation offer
                    val products = ArrayList<Any>()
                    ancillaryOfferData.seatReservation?.let { reservation ->
                        reservation.offers.map { offer ->
                            val type = offer.productType.name.lowercase()
                            val price = offer.getCurrentValue()
                            val currency = getUserCurrency.store.toCurrency()
                            val quantity: Int? = offer.selectedCount
                            products.add(
                                productEntityBuilder.createLineItem(null, null, type, offer.referenceId, price, quantity, null, currency.code, null)
                            )
                        }
                    }
                    // Sent on every render that has a seat offer, with an empty list when the
                    // offer holds no offers.
                    analytics.track(SeatProductsEvent(products))

                    // offerDataSource follows whether premium seat units are present, while
                    // offerDataSourceCopy only marks that a seat offer exists.
                    offerDataSource.set(TripUtils.hasPremiumSeatUnits(cart.ancillaryOfferData))
                    offerDataSourceCopy.set(true)
                }
            }

            with(extrasCardUiModel) {
                // The allowance is updated from the same offer data before the luggage flags are
                // recomputed.
                allowanceUiModel.updateLuggageAllowance(cart.ancillaryOfferData)

                with(luggageUiModel) {
                    // All five flags start false on each render, so nothing from a previous cart
                    // stays visible. Only the branches below turn some of them back on.
                    luggageVisible.set(false)
                    selectedLuggageVisible.set(false)
                    luggageSummaryVisible.set(false)
                    extraLuggageText.set(false)
                    luggageHidden.set(false)
                    // The luggage card is shown only when additional or bulky luggage is offered.
                    if (cart.ancillaryOfferData.additionalLuggage != null || cart.ancillaryOfferData.bulkyLuggage != null) {
                        luggageVisible.set(true)
                        when {
                            // Chosen units on either leg show summaries of the selected luggage
                            // instead of a starting price.
                            TripUtils.hasOutboundUnits(cart.ancillaryOfferData) || TripUtils.hasReturnUnits(cart.ancillaryOfferData) -> {
                                luggageHidden.set(true)

                                with(cart.ancillaryOfferData) {
                                    if (TripUtils.hasOutboundUnits(this)) {
                                        // Gives the count and price of additional luggage over its
                                        // offers, or 0 and zero when there are none. For example,
                                        // selected counts 1 and 2 priced 15.00 and 30.00 give 3
                                        // items for 45.00.
                                        val additionalLuggageQuantity = additionalLuggage?.offers?.sumOf { it.selectedCount } ?: 0
                                        val additionalLuggagePrice = additionalLuggage?.offers?.fold(BigDecimal.valueOf(0)) { acc, luggageOffer ->
                                            acc.add(luggageOffer.getCurrentValue())
                                        } ?: BigDecimal.ZERO
                                        val additionalLuggageText = with(getExtraSelectedLuggageText) {
                                            formatQuantityAndPrice(
                                                StringResourceIds.extra_section_additional_luggage,
                                                additionalLuggageQuantity,
                                                additionalLuggagePrice
                                            )
                                        }

                                        selectedLuggageVisible.set(true)
                                        selectedLuggageText.set(additionalLuggageText)
                                    }
                                    // The bulky luggage summary is shown under hasReturnUnits and
                                    // is filled the same way from the bulky offers.
                                    if (TripUtils.hasReturnUnits(this)) {
                                        val bulkyLuggageQuantity = bulkyLuggage?.offers?.sumOf { it.selectedCount } ?: 0
                                        val bulkyLuggagePrice = bulkyLuggage?.offers?.fold(BigDecimal.valueOf(0)) { acc, luggageOffer ->
                                            acc.add(luggageOffer.getCurrentValue())
                                        } ?: BigDecimal.ZERO
                                        val bulkyLuggageText = with(getExtraSelectedLuggageText) {
                                            formatQuantityAndPrice(
                                                StringResourceIds.extra_section_bulky_luggage,
                                                bulkyLuggageQuantity,
                                                bulkyLuggagePrice
                                            )
                                        }

                                        luggageSummaryVisible.set(true)
                                        luggageSummaryFlag.set(bulkyLuggageText)
                                    }
                                }
                            }
                            else -> {
                                // No luggage selected: show the lowest starting price of the offered luggage
                                extraLuggageText.set(true)

                                val startingPrice: BigDecimal? = with(cart.ancillaryOfferData) {
                                    when {
                                        // With both kinds offered, the lower starting price is
                                        // shown. For example, 12.00 and 8.00 give 8.00.
                                        additionalLuggage != null && bulkyLuggage != null -> {
                                            val additionalStartFromPrice = additionalLuggage.startingFromPrice
                                            val bulkyStartFromPrice = bulkyLuggage.startingFromPrice
                                            minOf(additionalStartFromPrice!!, bulkyStartFromPrice!!)
                                        }

                                        additionalLuggage != null -> additionalLuggage.startingFromPrice
                                        bulkyLuggage != null -> bulkyLuggage.startingFromPrice
                                        else -> null
                                    }
                                }

                                // A missing starting price throws out of renderCart like the seat
                                // case does, leaving the donation, payment and later cards
                                // unrendered.
                                if (startingPrice == null) {
                                    throw IllegalStateException("Starting from price cannot be null")
                                }

                                // Uses the same highlighted description string as the seat card's
                                // zero-seat label, filled with the luggage price.
                                val label = with(getExtraLuggageDescriptionText) {
                                    val formattedPrice = getFormattedPrice.format(startingPrice)
                                    val labelText = getStringFromResId.getFormattedString(StringResources.seat_reservation_and_luggage_description, formattedPrice)

                                    getFormattedHtmlText.highlight(formattedPrice, labelText.toHtml())
                                }

                                extraLuggageFlag.set(label)
                            }
                        }
                    }
                }
            }

            with(extrasCardUiModel.donationUiModel) {
                cart.price
                    .let {
                        val donationPrice = it.donation
                        // compareTo returns 1 only for a donation above zero. A zero or negative
                        // donation hides the donation card.
                        when (donationPrice.compareTo(BigDecimal.ZERO)) {
                            1 -> {
                                visible.set(true)

                                val price = getFormattedPrice.format(donationPrice)

                                // An added donation shows "+ " before the price and sets both
                                // flags true. Otherwise the card shows the bare price with both
                                // flags false.
                                when (it.withDonation) {
                                    true -> {
                                        title.set("+ $price")
                                        donationSelected.set(true)
                                        donationAdded.set(true)
                                    }

                                    else -> {
                                        title.set(price)
                                        donationSelected.set(false)
                                        donationAdded.set(false)
                                    }
                                }
                            }

                            else -> {
                                visible.set(false)
                            }
                        }
                    }
            }

            with(paymentCardUiModel) {
                invoiceUiModel.updateInvoiceVisibility()
                with(voucherInputUiModel) {
                    // Only the cart's first voucher is redeemed, and it takes precedence over any
                    // stored voucher.
                    val firstVoucher = cart.vouchers.firstOrNull()
                    when {
                        firstVoucher != null -> redeemVoucher(firstVoucher.code)
                        // With no voucher in the cart, the stored client voucher is applied, but
                        // only when the cart has items.
                        voucherStore.client.hasValue() && cart.items.isNotEmpty() -> {
                            addVoucher(voucherStore.client.get()!!)
                        }
                        else -> {
                            // Otherwise a cancelled voucher state is reset to empty, and any other
                            // state is kept.
                            val state = voucherState.get()
                            when (state) {
                                is CancelledState -> voucherState.set(EmptyState.INSTANCE)
                                else -> Unit
                            }
                        }
                    }
                }

                when {
                    // Payment methods reload only when the caller asks for it, and onCartChanged
                    // always asks.
                    refreshPayments -> loadPaymentMethods()
                    else -> Unit
                }
            }

            confirmationUiModel.setEventPrice(cart)

            cartUiModel.refresh()

            consentsUiModel.loadConsentsIfNeeded()
        }
    }

    /** Set by the checkout screen once it has wired this view model's cards. */
    var isInitialized = false

    /**
     * A null message falls back to the generic wrong-format text. The retry lambda is handed to
     * the error card unchanged.
     */
    private fun showLoadError(message: String?, retry: () -> Unit) =
        errorUiModel.showError(message ?: getStringFromResId.getStringResource(StringResources.error_wrong_response_format), retry)

    /**
     * The retry refreshes only the passengers, not the cart.
     */
    fun handleRefreshPassengersError(error: Throwable) = showLoadError(error.message) { passengerCardUiModel.refresh() }

    /**
     * The retry reruns the whole cart load, which locks the buy button again.
     */
    fun handleCartError(error: Throwable) = showLoadError(error.message) { startLoading() }

    /**
     * The message is non-null here, so the fallback text never applies.
     */
    fun handleGetPaymentMethodsError(message: String) = showLoadError(message) { paymentCardUiModel.loadPaymentMethods() }

    /** Passengers with missing details keep the buy button locked. */
    fun onPassengersInvalidated() = confirmationUiModel.isBuyButtonLockedDown.set(true)

    fun startLoading() {
        // The lock is set before the refresh starts, so the buy button stays locked until
        // onCartChanged clears it.
        confirmationUiModel.isBuyButtonLockedDown.set(true)

        // Runs in viewModelScope, so the refresh is cancelled if the ViewModel is cleared, and it
        // uses the injected ioDispatcher rather than the caller's thread.
        viewModelScope.launch(ioDispatcher) {
            refreshCart()
        }
    }
}
