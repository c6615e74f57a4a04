package app.reservation

import androidx.lifecycle.Q_2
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
    val mutableReservedSeats = Q_2<Any>()
    /**
     * Refers to the same object as mutableReservedSeats, so both names always see the same state.
     */
    val reservedSeats: Q_2<Any> = mutableReservedSeats
    val events = ObservableBoolean()
    val errors = ObservableField<Any>()
    val loading = ObservableField<Any>()
}
