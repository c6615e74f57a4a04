/*
 * Rebuilds the seat reservation state from the current cart each time refreshUi runs, from the
 * fragment's onResume or from a cart change. It orders the cart's trips, keeps those listed in the
 * offer's metadata, and wraps each in a TripLegsModel with a direction. It then fills the
 * confirmation model with the premium-seat flag, a selected-of-total seat text and the premium
 * seat price. The first refresh with a cart subscribes to cart updates, and onCleared
 * unsubscribes.
 */
package app.trip3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart3.Cart
import app.cart4.CartListener
import app.consent.ConsentHolder
import cart.CartRegistry as CartUpdates
import app.resource.ids.StringResourceIds
import app.dispatch10.ItemComparator
import app.mapping.PaymentConfigAdapter as ItemHandler
import java.math.BigDecimal
import price.PriceFormatter
import pricing.getCurrentValue
import app.reservation.ReservationViewModel
import app.ui.state.Registry as SeatHandler
import app.delegate.TripUtils as SeatOfferUtils
import legitem.TripLegItemUiModelFactory as TripItemFactory
import app.trip.mapping.TripLegsModel
import app.trip3.Direction as TripDirection

/**
 * Builds the trips shown for seat reservation and fills the confirmation summary from the cart.
 */
class SeatReservationViewModel(
  val cartStore: ConsentHolder,
  val cartUpdated: CartUpdates,
  val tripItemUiModelFactory: TripItemFactory,
  val confirmationUiModel: ReservationViewModel
) : ViewModel(), CartListener {

  val tripLegsMutable = MutableLiveData<List<TripLegsModel>>()

  /**
   * A list of trips to be shown for the reservation.
   */
  val tripLegs: MutableLiveData<List<TripLegsModel>> = tripLegsMutable

  /**
   * True once this model is registered for cart updates.
   */
  var initialized: Boolean = false

  override fun onCartChanged(cart: Cart) {
    refreshUi()
  }

  fun refreshUi() {
    // Without a current cart nothing is posted and the model does not register for updates.
    val cart = cartStore.current ?: return

    val offer = cart.ancillaryOfferData
    offer.seatReservation
      ?: throw IllegalStateException("No seat reservation offers in the cart")
    val tripIds = cart.items.values
      .sortedWith(ItemComparator(2)).map { cartItem -> cartItem.trip.uid }

    val seatSelection = offer.metadata
    // If the metadata is null while the cart holds trips, the !! throws; an empty cart never runs
    // the lambda.
    val allowedTripIds = tripIds.filter { tripId ->
      seatSelection!!.trips.any { it.tripUid == tripId }
    }

    val tripLegs = allowedTripIds.mapIndexed { index, tripId ->
      val direction =
        if (allowedTripIds.size == 2) {
          if (index == 0) TripDirection.OUTBOUND else TripDirection.RETURN
        } else {
          TripDirection.NONE
        }

      TripLegsModel(
        cart,
        direction,
        tripId,
        ItemHandler(20),
        SeatHandler(3, 0.toByte()),
        tripItemUiModelFactory,
      )
    }

    tripLegsMutable.setValue(tripLegs)

    confirmationUiModel.run {
      isFamilyReservation.set(SeatOfferUtils.hasPremiumSeatUnits(offer))

      val selectedSeats = seatSelection?.trips?.sumOf { group ->
        group.tripLegs.sumOf { tripLeg ->
          SeatOfferUtils.countMatchingTravelers(offer, group.tripUid, tripLeg.tripLegUid)
        }
      } ?: 0

      // A trip's seat count applies to every one of its legs, so 2 seats on a trip with 3 legs add
      // 6.
      val totalSeats = seatSelection?.trips?.sumOf { group ->
        SeatOfferUtils.sumSeatCountsForTrip(offer, group.tripUid) * group.tripLegs.size
      } ?: 0

      // totalSeats picks the plural form, and selectedSeats then totalSeats fill the format
      // arguments.
      totalReservedSeatsText.set(
        contextProvider.context.resources.getQuantityString(
          StringResourceIds.seat_reservation_number_of_selected_seats,
          totalSeats,
          selectedSeats,
          totalSeats
        )
      )

      selectedTripPrice.set(
        PriceFormatter.format(
          priceConfig,
          SeatOfferUtils.premiumSeats(offer)
            ?.sumOf { it.getCurrentValue() }
            ?: BigDecimal.ZERO
        )
      )
    }

    if (!initialized) {
      initialized = true
      cartUpdated.listeners.add(this)
    }
  }

  override fun onCleared() {
    cartUpdated.listeners.remove(this)
  }
}
