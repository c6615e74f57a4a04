package app.tickets

import androidx.databinding.BaseObservable

/** Tells the ticket list that the stored orders changed; [state] notifies its observers on each change. */
class OrdersSource {

    val state = State()

    class State : BaseObservable() {
        /** Whether orders were booked or found since the list was last built. */
        var hasNewBookings: Boolean = false
            set(value) {
                field = value
                notifyChange()
            }
    }
}
