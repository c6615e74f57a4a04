package common

import android.content.Context
import android.content.Intent
import androidx.databinding.Observable
import de.braberio.orders.ui.ticketdetails.TicketDetailsActivity

object AppHelpers {
    /** Opens one trip of an order on the ticket details screen, under the extras it reads. */
    @JvmStatic
    fun ticketDetailsIntent(context: Context, orderUid: String, tripUid: String): Intent =
        Intent(context, TicketDetailsActivity::class.java)
            .putExtra("order_item_uid", orderUid)
            .putExtra("order_trip_item_uid", tripUid)

    /** Calls [onChange] with [observable] on each of its changes. */
    @JvmStatic
    fun subscribe(observable: Observable, onChange: (Observable) -> Unit) {
        observable.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                onChange(observable)
            }
        })
    }
}
