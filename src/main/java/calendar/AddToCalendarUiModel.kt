package calendar

import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.orders.model.OrderTrip

/**
 * State of a ticket's add-to-calendar button: the trip it adds and the events a click posts.
 */
class AddToCalendarUiModel {
    /** Set by OrderStateHandler when the trip has loaded, before the button can be clicked. */
    lateinit var orderTrip: OrderTrip

    val eventsLiveData = MutableLiveData<ConsumableEvent<AddToCalendar>>()

    /** Same instance as eventsLiveData, observed by the ticket screen. */
    val events = eventsLiveData
}
