package app.seatsummary

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.consent.flow2.ConsentRunner
import app.event.ConsumableEvent

/**
 * The seat summary card of the seat reservation trip list: its title and subtitle, whether it shows,
 * and the events its button posts (OPEN), tracked through [tracker].
 */
class SeatSummaryViewModel(@JvmField val tracker: ConsentRunner) {
    @JvmField val title = ObservableField<String>()
    @JvmField val subtitle = ObservableField<String>()
    @JvmField val visible = ObservableBoolean()
    @JvmField val analytics = MutableLiveData<ConsumableEvent<ReservationEvent>>()
}
