/*
 * Holds seat-map screen state: the seat map entity, an optional seat action, data-binding
 * observables and a navigation LiveData. Navigation code reads the entity's rebooking URL and
 * posts an event to navigation. Observers read those events through the read-only
 * navigationLiveData.
 */
package app.managebooking

import analytics3.SeatMapEntity
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.consent.flow2.ConsentRunner
import app.time.Clock2
import app.event.ConsumableEvent
import app.trip.seats.SeatAction
import kotlinx.coroutines.CoroutineDispatcher
import theme.StringResolver

internal class SeatMapViewModel(
    val getStringFromResId: StringResolver,
    val clock: Clock2,
    val analytics: ConsentRunner,
    val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Must be assigned before navigation runs, because reading it while unassigned throws.
     */
    lateinit var seatMapEntity: SeatMapEntity

    var seatMapState: SeatAction? = null

    // observable
    val seatMapEvents = ObservableField<String?>()
    val navigationEvents = ObservableField<String?>()

    // LiveData
    val navigation = MutableLiveData<ConsumableEvent<OpenManageMyBooking>>()
    /**
     * Same object as navigation, exposed to observers as read-only LiveData.
     */
    val navigationLiveData: LiveData<ConsumableEvent<OpenManageMyBooking>> = navigation

    // condition
    val events = ObservableBoolean()

}
