/*
 * Tells DiffUtil, for several lists, whether an old and a new row are the same entry and whether
 * that row's content has changed. The integer given at construction picks one fixed pair of
 * comparison functions. areItemsTheSame and areContentsTheSame each switch on that number to a
 * private function that first casts both arguments to that list's model, so items of any other
 * model throw ClassCastException. Identity checks mostly compare ids or uids, while content checks
 * compare data class equality, current observable values or chosen fields. For some types
 * getChangePayload returns the new item or one of its fields, so the adapter can rebind only part
 * of a row.
 */
package app.country.ui

import app.cart4.CartItemUiModel
import app.decoration.PayloadItem
import app.home.HeaderUiModel
import app.home.PaymentTypeUiModel
import app.home.RecentPaymentUiModel
import app.home.UiModel
import app.station.ArrivalStationItemUiModel
import app.station.DepartureStationItemUiModel
import app.station.IntermediateStationItemUiModel
import app.station.StationItemUiModel as StationUiModel
import app.ticket.PastTripsHeaderUiModel as TicketListEmptyItem
import app.ticket.TicketListItem
import app.ticket.TicketListViewModel
import app.trip.mapping.TripLegsModel
import app.tripdetails2.TicketDetailsItem
import app.tripdetails2.TicketTripLegViewModel
import app.tripdetails2.TripLegItem
import app.tripdetails2.TripLegListItem
import app.ui.model2.HeaderItemUiModel
import app.ui.model2.StationItemUiModel
import app.ui.model2.UiModel as StationListItemUiModel
import app.vehicle.VehicleSeatLegendUiModel
import carrier.CarrierItemUiModel
import checkout.passenger.PassengerFormState
import checkout.passenger.PassengerSuggestionItem
import consent6.ConsentItemUiModel
import app.luggage.LuggageUiModel
import passenger.PassengerLabel
import search.results.NearbyConnectionItemUiModel
import search.tripdetails.stops.SearchResultsBrandImageUiModel
import app.autocomplete2.AutoCompleteStationUiModel as SearchItemUiModel
import trip.reservation.SeatReservationState
import app.carrier2.TripOperatorsLabel as TripOperatorsLabelPlaceholder

/**
 * Item callback shared by several lists; [type] selects which item model is compared.
 */
class DiffCallback(val type: Int) : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {

  // Full comparison of two items.
  override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
    // Each number from 0 to 19 has its own branch; any other value, negative or above 19, goes to
    // the ticket list comparison.
    return when (type) {
      0 -> areCountryItemsSame(oldItem, newItem)
      1 -> areArrivalStationsSame(oldItem, newItem)
      2 -> areConnectionsSame(oldItem, newItem)
      3 -> areSimilarContactsItemsSame(oldItem, newItem)
      4 -> arePayloadItemsSame(oldItem, newItem)
      5 -> areBrandImageUrlsSame(oldItem, newItem)
      6 -> areCarrierNamesSame(oldItem, newItem)
      7 -> areSearchItemsSame(oldItem, newItem)
      8 -> areItemUiModelsSame(oldItem, newItem)
      9 -> areTicketListEmptyItemsSame(oldItem, newItem)
      10 -> areTrackTripsSame(oldItem, newItem)
      11 -> isSameCartItem(oldItem, newItem)
      12 -> arePassengerLabelSame(oldItem, newItem)
      13 -> areTripLegsSame(oldItem, newItem)
      14 -> areSeatReservationStateSame(oldItem, newItem)
      15 -> areVehicularSeatLegendUiModelSame(oldItem, newItem)
      16 -> areHeaderItemUiModelSame(oldItem, newItem)
      17 -> areCityItemLabelContentsSame(oldItem, newItem)
      18 -> areConsentAreasSame(oldItem, newItem)
      19 -> areTicketDetailsItemsSame(oldItem, newItem)
      else -> areTicketListItemsSame(oldItem, newItem)
    }
  }

  // Identity comparison of two items.
  override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
    // Uses the same type numbers as areContentsTheSame; for every type both functions must cast to the same model,
    // or one of them throws.
    return when (type) {
      0 -> areCountryItemContentsSame(oldItem, newItem)
      1 -> areArrivalStationContentsSame(oldItem, newItem)
      2 -> areConnectionContentsSame(oldItem, newItem)
      3 -> areSimilarContactsContentsSame(oldItem, newItem)
      4 -> arePayloadItemContentsSame(oldItem, newItem)
      5 -> areBrandImageUrlContentsSame(oldItem, newItem)
      6 -> areCarrierNamesContentsSame(oldItem, newItem)
      7 -> areSearchItemContentsSame(oldItem, newItem)
      8 -> areItemUiModelContentsSame(oldItem, newItem)
      9 -> areTicketListEmptyItemContentsSame(oldItem, newItem)
      10 -> areTrackTripContentsSame(oldItem, newItem)
      11 -> areCartItemContentsSame(oldItem, newItem)
      12 -> arePassengerLabelContentsSame(oldItem, newItem)
      13 -> areTripLegContentsSame(oldItem, newItem)
      14 -> areSeatReservationContentsSame(oldItem, newItem)
      15 -> areVehicularSeatLegendContentsSame(oldItem, newItem)
      // At 16 and 17 the called functions cast to StationListItemUiModel and StationUiModel, the
      // same models as branches 16 and 17 in areContentsTheSame.
      16 -> areCityItemLabelSame(oldItem, newItem)
      17 -> areHeaderItemContentsSame(oldItem, newItem)
      18 -> areConsentAreaContentsSame(oldItem, newItem)
      19 -> areTicketDetailsContentsSame(oldItem, newItem)
      else -> areTicketItemContentsSame(oldItem, newItem)
    }
  }

  // Payload passed along with a change.
  override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
    // Types without a branch fall back to the base ItemCallback payload, which is null by default,
    // so DiffUtil reports the change with no partial data.
    return when (type) {
      // Casting oldItem only checks that it is a SearchItemUiModel; the payload is the new item's
      // highlighted name.
      7 -> (oldItem as SearchItemUiModel).let { (newItem as SearchItemUiModel).highlightedName }
      // For types 8, 13, 14 and 19, the cast checks the model and returns the whole new item as
      // the payload.
      8 -> newItem as PassengerSuggestionItem
      13 -> newItem as TripLegsModel
      14 -> newItem as SeatReservationState
      // Header rows give a null payload; station rows send the new enabled flag, which also
      // decides sameness in areContentsTheSame for type 16.
      16 -> (newItem as StationListItemUiModel).let { if (it is StationItemUiModel) it.station.get() else null }
      // Only the new consent label is sent as payload; the checked flag, which also decides type
      // 18 content equality, is not sent.
      18 -> (oldItem as ConsentItemUiModel).let { (newItem as ConsentItemUiModel).label }
      19 -> newItem as TicketDetailsItem
      else -> super.getChangePayload(oldItem, newItem)
    }
  }

  private fun areCountryItemsSame(oldItem: Any, newItem: Any):
      Boolean {
    oldItem as CountryItemUiModel
    newItem as CountryItemUiModel
    // Data class equality covers only the constructor properties, so rows that differ only in
    // checkedState or pressedState count as unchanged.
    return oldItem == newItem
  }

  private fun areArrivalStationsSame(oldItem: Any,
      newItem: Any): Boolean {
    oldItem as PassengerFormState
    newItem as PassengerFormState
    // Whole passenger objects are compared with their equals, while the identity check for this
    // type looks only at genderId.
    return oldItem.passenger == newItem.passenger
  }

  private fun areConnectionsSame(oldItem: Any, newItem: Any): Boolean {
    // Only the from and to ids decide the result, the same test the identity check uses, so
    // changes to any other field of a connection do not rebind the row.
    val oldConnModel = (oldItem as NearbyConnectionItemUiModel).nearbyConnection
    val oldFrom = oldConnModel.from
    val oldTo = oldConnModel.to
    val newConnModel = (newItem as NearbyConnectionItemUiModel).nearbyConnection
    val newFrom = newConnModel.from
    val newTo = newConnModel.to

    return oldFrom.id == newFrom.id && oldTo.id == newTo.id
  }

  private fun areSimilarContactsItemsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as UiModel
    newItem as UiModel
    // Both rows must be of the same subtype; a header against a payment row, or any other UiModel
    // subtype, gives false.
    return if (oldItem is HeaderUiModel && newItem is HeaderUiModel) {
      oldItem == newItem
    } else if (oldItem is RecentPaymentUiModel &&
        newItem is RecentPaymentUiModel) {
      oldItem == newItem
    } else if (oldItem is PaymentTypeUiModel && newItem is PaymentTypeUiModel) {
      oldItem == newItem
    } else {
      false
    }
  }

  private fun arePayloadItemsSame(oldItem: Any, newItem: Any): Boolean {
    val oldPayloadItem = oldItem as PayloadItem
    val newPayloadItem = newItem as PayloadItem
    // Content compares payload while identity compares title, so two rows with the same title but
    // different payloads are the same entry and get rebound.
    return oldPayloadItem.payload == newPayloadItem.payload
  }

  private fun areBrandImageUrlsSame(oldItem: Any,
      newItem: Any): Boolean {
    oldItem as SearchResultsBrandImageUiModel
    newItem as SearchResultsBrandImageUiModel
    return oldItem == newItem
  }

  private fun areCarrierNamesSame(oldItem: Any,
      newItem: Any): Boolean {
    oldItem as CarrierItemUiModel
    newItem as CarrierItemUiModel
    // Carrier rows are unchanged only when their carrier objects are equal; identity needs
    // carrierName and logoUrl to match.
    return oldItem.carrier == newItem.carrier
  }

  private fun areSearchItemsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as SearchItemUiModel
    newItem as SearchItemUiModel
    // Both station id and highlighted name must match, and the name is compared by content
    // (contentEquals) rather than with ==.
    return oldItem.stationId == newItem.stationId && oldItem.highlightedName.contentEquals(newItem.highlightedName)
  }

  private fun areItemUiModelsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as PassengerSuggestionItem
    newItem as PassengerSuggestionItem
    // Content compares the id alone, and identity compares hash codes of that id, so suggestions
    // with the same id are the same entry and also unchanged.
    return oldItem.id == newItem.id
  }

  private fun areTicketListEmptyItemsSame(oldItem: Any,
      newItem: Any): Boolean {
    oldItem as TripOperatorsLabelPlaceholder
    newItem as TripOperatorsLabelPlaceholder
    // Only carrierId decides content here, whereas identity needs both carrierName and
    // operatorsLabel to match.
    return oldItem.carrierId == newItem.carrierId
  }

  private fun areTrackTripsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as LuggageUiModel
    newItem as LuggageUiModel
    // tripId is the whole test in both checks, so a luggage row that keeps its trip is never
    // reported as changed.
    return oldItem.tripId == newItem.tripId
  }

  private fun isSameCartItem(oldItem: Any, newItem: Any): Boolean {
    oldItem as CartItemUiModel
    newItem as CartItemUiModel
    // Content compares whole cart items, while identity compares only the uid of the cart item's
    // trip.
    return oldItem.cartItem == newItem.cartItem
  }

  private fun arePassengerLabelSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as PassengerLabel
    newItem as PassengerLabel
    // Content compares whole passengers, while identity compares only passenger.ticketId.
    return oldItem.passenger == newItem.passenger
  }

  private fun areTripLegsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as TripLegsModel
    newItem as TripLegsModel
    // Group and trip type must match first. The leg lists must then have equal size, and because
    // && stops early, the filter runs only then, so newItem.legItems[i] is always in range. The
    // filter keeps each leg whose isSameStateAs holds against the leg at the same index. For
    // example, with 3 legs where only the middle one changed, 2 legs remain, 2 is not 3, and the
    // result is false.
    return oldItem.selectedGroup == newItem.selectedGroup &&
        oldItem.tripType == newItem.tripType &&
        oldItem.legItems.size == newItem.legItems.size &&
        oldItem.legItems.filterIndexed { i, it -> it.isSameStateAs(newItem.legItems[i]) }.size == oldItem.legItems.size
  }

  private fun areSeatReservationStateSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as SeatReservationState
    newItem as SeatReservationState
    // Sameness is left to the model's own isSameStateAs; identity for this type uses
    // tripLeg.tripLegUid.
    return oldItem.isSameStateAs(newItem)
  }

  private fun areVehicularSeatLegendUiModelSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as VehicleSeatLegendUiModel
    newItem as VehicleSeatLegendUiModel
    // Content compares the whole legend model, while identity compares only seatCategory.
    return oldItem == newItem
  }

  private fun areHeaderItemUiModelSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as StationListItemUiModel
    newItem as StationListItemUiModel
    // Observable values are read when the comparison runs, so a station row counts as changed when
    // its uid or the current station value differs. Headers match by title, and rows of different
    // kinds never match.
    return when {
      oldItem is StationItemUiModel && newItem is StationItemUiModel -> {
        oldItem.uid == newItem.uid && oldItem.station.get() == newItem.station.get()
      }
      oldItem is HeaderItemUiModel && newItem is HeaderItemUiModel -> {
        oldItem.title == newItem.title
      }
      else -> false
    }
  }

  private fun areCityItemLabelContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as StationUiModel
    newItem as StationUiModel
    // Arrival and intermediate rows compare by equals only; departure rows must also agree on the
    // current expandedState and derivedTitleState values.
    return when {
      oldItem is ArrivalStationItemUiModel && newItem is ArrivalStationItemUiModel -> {
        oldItem == newItem
      }
      oldItem is DepartureStationItemUiModel && newItem is DepartureStationItemUiModel -> {
        oldItem == newItem
            && oldItem.expandedState.get() == newItem.expandedState.get()
            && oldItem.derivedTitleState.get() == newItem.derivedTitleState.get()
      }
      oldItem is IntermediateStationItemUiModel && newItem is IntermediateStationItemUiModel -> {
        oldItem == newItem
      }
      else -> false
    }
  }

  private fun areConsentAreasSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as ConsentItemUiModel
    newItem as ConsentItemUiModel
    // Both the current isChecked value and the label must match, and contentEquals compares the
    // label by content, unlike ==.
    return oldItem.isChecked.get() == newItem.isChecked.get() && oldItem.label.contentEquals(newItem.label)
  }

  private fun areTicketDetailsItemsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as TicketDetailsItem
    newItem as TicketDetailsItem
    // Each row kind compares one property, ticketDetails, transfer or tripLegUuid, and the
    // identity check compares hash codes of those same properties.
    return when {
      oldItem is TicketTripLegViewModel && newItem is TicketTripLegViewModel -> {
        oldItem.ticketDetails == newItem.ticketDetails
      }
      oldItem is TripLegItem && newItem is TripLegItem -> {
        oldItem.transfer == newItem.transfer
      }
      oldItem is TripLegListItem && newItem is TripLegListItem -> {
        oldItem.tripLegUuid == newItem.tripLegUuid
      }
      else -> false
    }
  }

  private fun areTicketListItemsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as TicketListItem
    newItem as TicketListItem
    // Ticket rows compare their whole tripInfo; rows of different kinds give false.
    return when {
      oldItem is TicketListViewModel && newItem is TicketListViewModel -> {
        oldItem.tripInfo == newItem.tripInfo
      }
      oldItem is TicketListEmptyItem && newItem is TicketListEmptyItem -> {
        // Two past-trips headers match whenever both are expanded or both collapsed, whatever else their
        // state holds.
        oldItem.isExpanded.get() == newItem.isExpanded.get()
      }
      else -> return false
    }
  }

  private fun areCountryItemContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as CountryItemUiModel
    newItem as CountryItemUiModel
    // Rows match by country code alone, so a country renamed under the same code stays the same
    // row, and areCountryItemsSame then finds its content changed.
    return oldItem.countryCode == newItem.countryCode
  }

  private fun areArrivalStationContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as PassengerFormState
    newItem as PassengerFormState
    // Identity here rests on genderId only, so two forms whose passengers share a genderId are
    // treated as the same entry.
    return oldItem.passenger.genderId == newItem.passenger.genderId
  }

  private fun areConnectionContentsSame(oldItem: Any, newItem: Any): Boolean {
    val oldConnModel = (oldItem as NearbyConnectionItemUiModel).nearbyConnection
    val oldFrom = oldConnModel.from
    val oldTo = oldConnModel.to
    val newConnModel = (newItem as NearbyConnectionItemUiModel).nearbyConnection
    val newFrom = newConnModel.from
    val newTo = newConnModel.to
    return oldFrom.id == newFrom.id && oldTo.id == newTo.id
  }

  private fun areSimilarContactsContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as UiModel
    newItem as UiModel
    // Headers match by titleResId, recent payments when their whole-object hash codes are equal,
    // and payment types when their paymentMethod hash codes are equal.
    return when {
      oldItem is HeaderUiModel && newItem is HeaderUiModel -> {
        oldItem.titleResId == newItem.titleResId
      }
      oldItem is RecentPaymentUiModel && newItem is RecentPaymentUiModel -> {
        oldItem.hashCode() == newItem.hashCode()
      }
      oldItem is PaymentTypeUiModel && newItem is PaymentTypeUiModel -> {
        oldItem.paymentMethod.hashCode() == newItem.paymentMethod.hashCode()
      }
      else -> false
    }
  }

  private fun arePayloadItemContentsSame(oldItem: Any, newItem: Any): Boolean {
    val oldPayloadItem = oldItem as PayloadItem
    val newPayloadItem = newItem as PayloadItem
    return oldPayloadItem.title == newPayloadItem.title
  }

  private fun areBrandImageUrlContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as SearchResultsBrandImageUiModel
    newItem as SearchResultsBrandImageUiModel
    return oldItem.imageUrl == newItem.imageUrl
  }

  private fun areCarrierNamesContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as CarrierItemUiModel
    newItem as CarrierItemUiModel
    // Carrier rows are the same entry only when both the name and the logo URL match.
    return oldItem.carrierName == newItem.carrierName && oldItem.logoUrl == newItem.logoUrl
  }

  private fun areSearchItemContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as SearchItemUiModel
    newItem as SearchItemUiModel
    // Search rows are the same entry when station ids match; the content check then also compares
    // highlighted names, and the new name is the type 7 payload.
    return oldItem.stationId == newItem.stationId
  }

  private fun areItemUiModelContentsSame(oldItem: Any,
      newItem: Any): Boolean {
    oldItem as PassengerSuggestionItem
    newItem as PassengerSuggestionItem
    return oldItem.id.hashCode() == newItem.id.hashCode()
  }

  private fun areTicketListEmptyItemContentsSame(oldItem: Any,
      newItem: Any): Boolean {
    oldItem as TripOperatorsLabelPlaceholder
    newItem as TripOperatorsLabelPlaceholder
    return oldItem.carrierName == newItem.carrierName && oldItem.operatorsLabel == newItem.operatorsLabel
  }

  private fun areTrackTripContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as LuggageUiModel
    newItem as LuggageUiModel
    return oldItem.tripId == newItem.tripId
  }

  private fun areCartItemContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as CartItemUiModel
    newItem as CartItemUiModel
    // Cart rows are the same entry when the uid of the cart item's trip matches.
    return oldItem.cartItem.trip.uid == newItem.cartItem.trip.uid
  }

  private fun arePassengerLabelContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as PassengerLabel
    newItem as PassengerLabel
    return oldItem.passenger.ticketId == newItem.passenger.ticketId
  }

  private fun areTripLegContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as TripLegsModel
    newItem as TripLegsModel
    // Trip leg models are the same entry when the selected group's tripUid matches; leg-by-leg
    // state is left to areTripLegsSame.
    return oldItem.selectedGroup.tripUid == newItem.selectedGroup.tripUid
  }

  private fun areSeatReservationContentsSame(oldItem: Any,
      newItem: Any): Boolean {
    oldItem as SeatReservationState
    newItem as SeatReservationState
    return oldItem.tripLeg.tripLegUid == newItem.tripLeg.tripLegUid
  }

  private fun areVehicularSeatLegendContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as VehicleSeatLegendUiModel
    newItem as VehicleSeatLegendUiModel
    return oldItem.seatCategory == newItem.seatCategory
  }

  private fun areCityItemLabelSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as StationListItemUiModel
    newItem as StationListItemUiModel
    return when {
      oldItem is StationItemUiModel && newItem is StationItemUiModel -> {
        // Station rows match by uid only, so a new station value shows up as a content change
        // carrying its payload rather than as a new row.
        oldItem.uid == newItem.uid
      }
      oldItem is HeaderItemUiModel && newItem is HeaderItemUiModel -> {
        oldItem.title == newItem.title
      }
      else -> false
    }
  }

  private fun areHeaderItemContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as StationUiModel
    newItem as StationUiModel
    // Each station subtype matches by uid, and rows of different subtypes give false even when
    // their uids are equal.
    return when {
      oldItem is ArrivalStationItemUiModel && newItem is ArrivalStationItemUiModel -> {
        oldItem.uid == newItem.uid
      }
      oldItem is DepartureStationItemUiModel && newItem is DepartureStationItemUiModel -> {
        oldItem.uid == newItem.uid
      }
      oldItem is IntermediateStationItemUiModel && newItem is IntermediateStationItemUiModel -> {
        oldItem.uid == newItem.uid
      }
      else -> false
    }
  }

  private fun areConsentAreaContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as ConsentItemUiModel
    newItem as ConsentItemUiModel
    // Consent rows are the same entry when consentId matches; label and checked state are left to
    // the content check.
    return oldItem.consentId == newItem.consentId

  }

  private fun areTicketDetailsContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as TicketDetailsItem
    newItem as TicketDetailsItem
    return when {
      oldItem is TicketTripLegViewModel &&
          newItem is TicketTripLegViewModel -> {
        // Sameness here rests on hashCode values, so two properties with equal hash codes count as
        // the same entry.
        oldItem.ticketDetails.hashCode() == newItem.ticketDetails.hashCode()
      }
      oldItem is TripLegItem &&
          newItem is TripLegItem -> {
        oldItem.transfer.hashCode() == newItem.transfer.hashCode()
      }
      oldItem is TripLegListItem &&
          newItem is TripLegListItem -> {
        oldItem.tripLegUuid.hashCode() == newItem.tripLegUuid.hashCode()
      }
      else -> false
    }
  }

  private fun areTicketItemContentsSame(oldItem: Any, newItem: Any): Boolean {
    oldItem as TicketListItem
    newItem as TicketListItem
    return when {
      oldItem is TicketListViewModel &&
          newItem is TicketListViewModel -> {
        // This return leaves the function with the same value the branch would give; a ticket row
        // is the same entry only when both orderUid and the trip's tripUid match.
        return oldItem.tripInfo.orderUid == newItem.tripInfo.orderUid &&
            oldItem.tripInfo.orderTrip.tripUid == newItem.tripInfo.orderTrip.tripUid
      }
      oldItem is TicketListEmptyItem &&
          newItem is TicketListEmptyItem -> {
        // Any two past-trips headers are the same entry; whether one has changed is then decided
        // by isExpanded in areTicketListItemsSame.
        true
      }
      else -> false
    }
  }
}
