/*
 * Exposes capacity state to data binding through two observables that updateCapacity sets
 * together.
 */
package app.ui.model

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.search.model.CapacityLevel

class CapacityStateHolder {

    @JvmField
    val lowCapacity = ObservableBoolean(false)
    @JvmField
    val capacityLevel = ObservableField<CapacityLevel>()

    fun updateCapacity(remainingCapacity : CapacityLevel, isFlagged : Boolean, isLocked : Boolean) {
        // The low-capacity flag is true only for LOW when the item is neither flagged nor locked,
        // while the level is set in every case.
        lowCapacity.set(remainingCapacity == CapacityLevel.LOW && !isFlagged && !isLocked)
        capacityLevel.set(remainingCapacity)
    }

}
