/*
 * Holds the observable state of a reservation screen: a LiveData of consumable reservation events,
 * plus data-binding fields for the family-reservation flag, the reserved-seats text and the
 * selected trip price. It keeps only the injected collaborators. getStringFromResId is a
 * constructor parameter that is never stored.
 */
package app.reservation

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.seatsummary.ReservationEvent
import app.consent.flow2.ConsentRunner
import app.luggage2.LuggageContext
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import price.PriceFormatter
import theme.StringResolver

class ReservationViewModel(
    val getTotalReservedSeatsText: LuggageContext,
    val getFormattedPrice: PriceFormatter,
    val analytics: ConsentRunner,
    getStringFromResId: StringResolver
) {
    val mutableReservedSeats = MutableLiveData<ConsumableEvent<ReservationEvent>>()
    /**
     * events is the same LiveData object as mutableReservedSeats, so both names expose the same
     * mutable stream.
     */
    val events: MutableLiveData<ConsumableEvent<ReservationEvent>> = mutableReservedSeats
    val isFamilyReservation = ObservableBoolean()
    val totalReservedSeatsText = ObservableField<String>()
    val selectedTripPrice = ObservableField<String>()

    /** The context holder the seat count text is read through. */
    val contextProvider: LuggageContext get() = getTotalReservedSeatsText

    /** The formatter of the selected seats' price. */
    val priceConfig: PriceFormatter get() = getFormattedPrice
}
