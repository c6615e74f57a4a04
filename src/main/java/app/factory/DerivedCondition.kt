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
import app.text.isAllDigits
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
 * conditionKind picks the check m() runs and fixes the type conditionSource must have. A mismatch
 * throws ClassCastException on evaluation, and kinds above 20 use SearchMaskViewModel.
 */
internal class DerivedCondition(
    private val conditionSource: Any?,
    dependencies: Array<a_2>,
    private val conditionKind: Int,
) : n_2(*dependencies) {

    override fun m(): Boolean = when (conditionKind) {
        0 -> {
            val viewModel = conditionSource as SmsReservationViewModel
            // Evaluating this kind also writes the SMS flag into the reservation store before any
            // validation, so the store follows the toggle on every evaluation.
            if (viewModel.smsEnabledFlag.b) {
                viewModel.smsEnabledSetter.reservationStore.smsEnabled.update(true)
                if (viewModel.countryVisible.b) {
                    // numberInput must be non-null whenever countryVisible is set, or the !!
                    // throws.
                    val number = viewModel.phoneNumberUi.numberInput.b!!
                    // Needs at least five characters, all digits: "12345" passes, while "1234" and
                    // "12a45" fail.
                    number.isAllDigits() && number.length > 4
                } else {
                    val phone = viewModel.reservationPhoneGetter.get()
                    !(phone == null || phone.isBlank())
                }
            } else {
                viewModel.smsEnabledSetter.reservationStore.smsEnabled.update(false)
                false
            }
        }
        1 -> (conditionSource as TicketListViewModel).isPast.b
        2 -> {
            val viewModel = conditionSource as TripDetailsViewModel
            val name = viewModel.departureStationName.b
            !(name == null || name.isBlank()) && !viewModel.navigationVisibilityController.get()
        }
        // A possible rebooking forces false; otherwise b is returned unchanged.
        3 -> if ((conditionSource as RebookingViewModel).canRebook.get()) false else b
        4 -> {
            val viewModel = conditionSource as SearchResultsCartViewModel
            viewModel.isBusy.b || viewModel.isReady.b || viewModel.isSearching.b
        }
        5 -> !((conditionSource as PassengerSuggestionViewModel).suggestions.b.isNullOrEmpty())
        6 -> {
            val viewModel = (conditionSource as BrandTripDetailsViewModel)
            !viewModel.details.isHidden.b && viewModel.isEnabled
        }
        7 -> (conditionSource as DonationUiModel).donationData.b != null
        8 -> (conditionSource as HtmlPriceUiModel).priceData.b != null
        9 -> {
            val viewModel = conditionSource as VoucherUiModel
            viewModel.voucherCode.b != null && viewModel.voucherAmount.b != null
        }
        10 -> (conditionSource as PriceState).selectedState.b != SeatConstraint.NO_CONSTRAINT
        11 -> {
            val viewModel = conditionSource as CreditCardViewModel
            val code = viewModel.securityCode.b
            when {
                code == null || code.isBlank() -> false
                // With no brand set, any code of three or more characters passes. AMEX needs
                // exactly 4 and every other brand exactly 3, so "1234" fails for a non-AMEX brand.
                viewModel.securityCodeState == null -> code.length >= 3
                viewModel.securityCodeState == CreditCardBrand.AMEX -> code.length == 4
                else -> code.length == 3
            }
        }
        12 -> {
            val viewModel = conditionSource as DepartureStationItemUiModel
            // Expanded items report isVehiclePastStation; collapsed ones report visibilityState.
            if (viewModel.expandedState.b) viewModel.isVehiclePastStation else viewModel.visibilityState.b
        }
        13 -> if ((conditionSource as TicketUiState).isLoading.b) false else b
        14 -> {
            val text = (conditionSource as StationLocationViewModel).detailsText.b
            !(text == null || text.isBlank())
        }
        // When b is true the cast and isVisible are never evaluated. The same short-circuit
        // applies to actionsVisible in kind 16.
        15 -> b || (conditionSource as ManageBookingState).manageBookingState.isVisible.b
        16 -> b || (conditionSource as TicketDetailsViewModel).tripDetailsUiModel.actionsVisible.get()
        17 -> {
            val viewModel = conditionSource as CheckoutEvents
            viewModel.firstSignal.b || viewModel.secondSignal.b
        }
        18 -> {
            // The cast only runs when b is true, so a wrong source type goes unnoticed while b is
            // false.
            if (b) {
                val details = conditionSource as TripDetailsState
                details.tripTrackingUiModel.trackingEnabled.b && details.downloadPdfUiModel.downloadEnabled.b
            } else {
                false
            }
        }
        19 -> (conditionSource as ZenleRioInputViewModel).eventSource.b != null
        20 -> {
            val viewModel = conditionSource as TripsViewModel
            viewModel.isLoadingTrips.b || viewModel.isRefreshing.b || viewModel.isDeletingTicket.b || viewModel.isNavigating.b || viewModel.isDeletingOrder.b
        }
        else -> {
            val text = (conditionSource as SearchMaskViewModel).returnDateText.b
            !(text == null || text.isBlank())
        }
    }
}
