package app.transfer

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent

/**
 * One leg row of a trip's leg list (view_trip_leg): its title and subtitle, the start icon, and whether
 * it can be picked; a tap on a selectable row posts a [ReservationSelectionEvent] for its reservation
 * and segment to [selectionEvent].
 */
class TransferLegItem(
    @JvmField val reservationId: String,
    @JvmField val segmentId: String,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    @JvmField val showStartIcon: Boolean,
    @JvmField val selectable: Boolean,
) {
    @JvmField
    val selectionEvent = MutableLiveData<ConsumableEvent<ReservationSelectionEvent>>()
}

/** A leg picked in a leg list: the reservation and the segment of that leg. */
data class ReservationSelectionEvent(val reservationId: String, val segmentId: String)
