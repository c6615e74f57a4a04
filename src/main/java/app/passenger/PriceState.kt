package app.passenger

import app.factory.DerivedCondition
import price.PriceFormatter
import androidx.databinding.ObservableInt as IntObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField

class PriceState(val getFormattedPrice: PriceFormatter) {
    val fareState = ObservableField<Any>()
    val extrasState = ObservableField<Any>()
    val seatState= ObservableField<Any>()
    val selectedState= ObservableField<Any>()

    val sequence = IntObservable(0)
    /**
     * Derived only from selectedState. Changes to fareState, extrasState or seatState do not
     * trigger it.
     */
    val combinedPrice = DerivedCondition(this, arrayOf<Observable>(selectedState), 10)

}
