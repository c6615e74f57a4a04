/*
 * Computes a bindable boolean from one source object, picking the rule by conditionKind among
 * kinds 0 to 20 and a fallback. The dependency observables go to the ObservableBoolean
 * constructor, so listeners are told when any of them changes, and get() recomputes the answer on
 * each read rather than storing it. Some kinds combine the rule with the stored value from
 * super.get(), and kind 0 also writes reservation preferences every time it is read.
 */
package app.factory

import app.adyen.CreditCardViewModel
import app.brand.details.TripDetailsViewModel as BrandTripDetailsViewModel
import app.cart4.DonationUiModel
import app.cart4.HtmlPriceUiModel
import app.cart4.VoucherUiModel
import checkout.passenger.PassengerSuggestionViewModel
import app.model.SeatConstraint
import app.zenlerio.ZenleRioInputViewModel
import app.order.confirmation.ManageBookingState
import app.orders.TicketDetailsViewModel
import app.passenger.PriceState
import app.payment6.CreditCardBrand
import app.searchcart.SearchResultsCartViewModel
import app.station.DepartureStationItemUiModel
import app.station2.StationLocationViewModel
import app.util.mappers.ModelMappers
import app.tickets.TripsViewModel
import app.ticket.TicketListViewModel
import app.tripdetails.RebookingViewModel
import app.tripdetails.TripDetailsViewModel
import app.tripdetails2.TripDetailsState
import checkout2.CheckoutEvents
import androidx.databinding.Observable as a_2
import androidx.databinding.ObservableBoolean as n_2
import search.navigation.SearchMaskViewModel
import ticketdetails.TicketUiState

/**
 * conditionSource is cast on each read to the type the kind expects; a mismatch throws
 * ClassCastException from get(), not from the constructor.
 */
class DerivedCondition(
    private val conditionSource: Any?,
    dependencies: Array<a_2>,
    private val conditionKind: Int,
) : n_2(*dependencies) {

    override fun get(): Boolean = when (conditionKind) {
        // Reading kind 0 has side effects: it writes the SMS feature flag on every get() and may
        // also store the phone number.
        0 -> {
            val viewModel = conditionSource as SmsReservationViewModel
            if (viewModel.smsEnabledFlag.get()) {
                viewModel.setReservationSmsEnabled.reservationStore.featureFlagPreference.setValue(true)
                if (viewModel.countryVisible.get()) {
                    // phoneNumber must be non-null whenever countryVisible is set, or the !!
                    // throws.
                    val number = viewModel.phoneNumberUi.phoneNumber.get()!!
                    // The length test rejects anything under five characters; a four-character
                    // number, for example, is invalid whatever isAllDigits returns.
                    val valid = ModelMappers.isAllDigits(number) && number.length > 4
                    // A valid number is the reservation's SMS number, which the payment requests send.
                    viewModel.phoneNumberUi.buildPhoneNumber()?.takeIf { valid }?.let {
                        viewModel.setReservationSMSPhoneNumber.reservationStore.accountPreference.setValue(it.fullNumber)
                    }
                    valid
                } else {
                    // Without a visible country field, the answer depends only on readAltToken
                    // returning a non-null, non-blank string.
                    val phone = viewModel.getReservationPhoneNumber.readAltToken()
                    !(phone == null || phone.isBlank())
                }
            } else {
                // Turning SMS off writes false back on every read, so the stored flag follows
                // smsEnabledFlag.
                viewModel.setReservationSmsEnabled.reservationStore.featureFlagPreference.setValue(false)
                false
            }
        }
        1 -> (conditionSource as TicketListViewModel).isPast.get()
        2 -> {
            val viewModel = conditionSource as TripDetailsViewModel
            val name = viewModel._departureStationName.get()
            !(name == null || name.isBlank()) && !viewModel.navigationVisibilityController.get()
        }
        // A possible rebooking forces false; otherwise the stored value is returned unchanged.
        3 -> if ((conditionSource as RebookingViewModel).canRebook.get()) false else super.get()
        4 -> {
            val viewModel = conditionSource as SearchResultsCartViewModel
            viewModel.isBusy.get() || viewModel.isReady.get() || viewModel.isSearching.get()
        }
        // Null and empty suggestion lists both give false.
        5 -> !((conditionSource as PassengerSuggestionViewModel).suggestions.get().isNullOrEmpty())
        6 -> {
            val viewModel = (conditionSource as BrandTripDetailsViewModel)
            !viewModel.details.isHidden.get() && viewModel.isEnabled
        }
        7 -> (conditionSource as DonationUiModel).donationData.get() != null
        8 -> (conditionSource as HtmlPriceUiModel).priceData.get() != null
        9 -> {
            val viewModel = conditionSource as VoucherUiModel
            // Both voucher fields must be non-null; a code without an amount still gives false.
            viewModel.voucherCode.get() != null && viewModel.voucherAmount.get() != null
        }
        10 -> (conditionSource as PriceState).selectedState.get() != SeatConstraint.NO_CONSTRAINT
        11 -> {
            val viewModel = conditionSource as CreditCardViewModel
            // For example, AMEX accepts 1234 but not 123, a null brand accepts both, and any other
            // brand accepts only three characters; a null or blank code is always false.
            val code = viewModel.securityCode.get()
            when {
                code == null || code.isBlank() -> false
                viewModel.cardBrand == null -> code.length >= 3
                viewModel.cardBrand == CreditCardBrand.AMEX -> code.length == 4
                else -> code.length == 3
            }
        }
        12 -> {
            val viewModel = conditionSource as DepartureStationItemUiModel
            // An expanded item ignores visibilityState and reports isVehiclePastStation; a
            // collapsed one does the opposite.
            if (viewModel.expandedState.get()) viewModel.isVehiclePastStation else viewModel.visibilityState.get()
        }
        // Same pattern as kind 3: loading forces false, otherwise the stored value passes through.
        13 -> if ((conditionSource as TicketUiState).isLoading.get()) false else super.get()
        14 -> {
            val text = (conditionSource as StationLocationViewModel).detailsText.get()
            !(text == null || text.isBlank())
        }
        // When the stored value is true the cast and isVisible are never evaluated. The same short-circuit
        // applies to actionsVisible in kind 16.
        15 -> super.get() || (conditionSource as ManageBookingState).bookingConfirmationState.loading.get()
        16 -> super.get() || (conditionSource as TicketDetailsViewModel).tripDetailsUiModel.actionsVisible.get()
        17 -> {
            val viewModel = conditionSource as CheckoutEvents
            viewModel.isBuyButtonClicked.get() || viewModel.isBuyButtonLockedDown.get()
        }
        18 -> {
            // The cast only runs when the stored value is true, so a wrong source type goes unnoticed while it is
            // false.
            if (super.get()) {
                val details = conditionSource as TripDetailsState
                details.tripTrackingUiModel.trackingEnabled.get() && details.downloadPdfUiModel.downloadEnabled.get()
            } else {
                false
            }
        }
        19 -> (conditionSource as ZenleRioInputViewModel).eventSource.get() != null
        20 -> {
            // Any one of the five busy flags makes this true.
            val viewModel = conditionSource as TripsViewModel
            viewModel.isLoading.get() || viewModel.isRefreshingTrips.get() || viewModel.isDeletingTicket.get() || viewModel.isItemActive.get() || viewModel.isDeletingOrder.get()
        }
        else -> {
            // Every kind not matched above, including negatives, is treated as a
            // SearchMaskViewModel source.
            val text = (conditionSource as SearchMaskViewModel).returnDateText.get()
            !(text == null || text.isBlank())
        }
    }
}
