/*
 * Row for a leg's first stop that carries departure data, plus mutable UI state in the body that
 * the data class leaves out of equality and copying.
 */
package app.station

import androidx.databinding.ObservableBoolean
import app.factory.DerivedCondition
import observables.ProgressObservable

data class DepartureStationItemUiModel(val uid: String, val stationName: String, val hasDepartureDelay: Boolean, val isVehicleInStation: Boolean, val isVehiclePastStation: Boolean, val departureTime: CharSequence, val departureTimeWithStrikethrough: CharSequence, val vehicleTypeRes: Int, val expandButtonTitle: String, val isExpandButtonVisible: Boolean, val lineDirection: String, val plannedPlatformNumberDeparture: CharSequence?, val livePlatformNumberDeparture: String?, val isPlannedPlatformVisible: Boolean, val isLivePlatformVisible: Boolean, val platformNumberBorder: Int?) : StationItemUiModel() { val expandedState = ObservableBoolean(false)
    // Observables derived from the expanded and visibility states
    val expandButtonAction = ProgressObservable(this, arrayOf(expandedState), 3)
    /**
     * It must stay declared above derivedTitleState, which is built with it, because declared
     * later it would still be null there; copy() gives a row with both states reset to false.
     */
    val visibilityState = ObservableBoolean(false)
    val derivedTitleState = DerivedCondition(this, arrayOf(expandedState, visibilityState), 12)}
