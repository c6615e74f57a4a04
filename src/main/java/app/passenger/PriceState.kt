/*
 * Holds the observable fields behind the seat selection dialog's header, and update writes all
 * four in one call. combinedPrice is built over this holder with selectedState as its only
 * dependency.
 */
package app.passenger

import app.factory.DerivedCondition
import price.PriceFormatter
import androidx.databinding.ObservableInt as IntObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.model.SeatConstraint
import java.math.BigDecimal

class PriceState(val getFormattedPrice: PriceFormatter) {
    val fareState = ObservableField<Any>()
    val extrasState = ObservableField<Any>()
    val seatState= ObservableField<Any>()
    val selectedState= ObservableField<Any>()

    val sequence = IntObservable(0)
    val combinedPrice = DerivedCondition(this, arrayOf<Observable>(selectedState), 10)

    /** The seat selection dialog's header: seat label, category title, formatted price and constraint. */
    fun update(seatLabel: String, seatCategoryTitle: String, price: BigDecimal, genderConstraint: SeatConstraint) {
        fareState.set(seatLabel)
        extrasState.set(seatCategoryTitle)
        // Only the price is converted before it is stored, through the injected formatter; the
        // other three values are stored as passed.
        seatState.set(getFormattedPrice.format(price))
        selectedState.set(genderConstraint)
    }

}
