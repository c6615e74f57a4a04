package seatreservation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Scoped to SeatReservationActivity and shared by its vehicle tabs. The tabs post seat-screen events
 * here, and the activity observes capacity with SeatReservationObserver.
 */
class SeatReservationSharedViewModel : ViewModel() {
    private val mutableCapacity = MutableLiveData<SeatReservationEvent>()
    val capacity: LiveData<SeatReservationEvent> = mutableCapacity

    fun post(event: SeatReservationEvent) {
        mutableCapacity.value = event
    }
}
