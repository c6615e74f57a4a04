package app.reservation

import androidx.lifecycle.MutableLiveData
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
    val mutableReservedSeats = MutableLiveData<Any>()
    /**
     * Refers to the same object as mutableReservedSeats, so both names always see the same state.
     */
    val reservedSeats: MutableLiveData<Any> = mutableReservedSeats
    val events = ObservableBoolean()
    val errors = ObservableField<Any>()
    val loading = ObservableField<Any>()
}
