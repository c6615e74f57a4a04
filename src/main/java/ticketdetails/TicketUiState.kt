/*
 * Holds the ticket header's observable state and the collaborators that fill it. OrderStateHandler
 * sets order and orderTrip and starts LoadQrCodeContinuation once, guarded by qrRequested; the
 * continuation writes qrCodeLive and the loading flags. emitGoToQrCode turns the loaded bitmap
 * into a one-shot event.
 */
package ticketdetails

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.checkout5.CheckoutModelAdapter
import app.event.ConsumableEvent
import app.factory.DerivedCondition
import app.orders.model.Order
import app.orders.model.OrderTrip
import app.ticket3.TicketStatusResolver
import app.ticket3.TicketUpdateChecker
import app.util.mappers.ModelMappers
import calendar.AddToCalendarUiModel
import kotlinx.coroutines.CoroutineDispatcher
import app.tripdetails.QrCodeRenderer
import app.braze2.PdfQrUrlBuilder

@JvmSuppressWildcards
class TicketUiState(
    val formatUpcomingTripDate: CheckoutModelAdapter,
    val getQrCodeUrl: PdfQrUrlBuilder,
    val generateQrCode: QrCodeRenderer,
    val getTicketTag: TicketUpdateChecker,
    val getTicketCategory: TicketStatusResolver,
    val addToCalendarUiModel: AddToCalendarUiModel,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Set true by OrderStateHandler before the first QR load and never reset here, so the load
     * runs once per instance.
     */
    var qrRequested = false

    lateinit var order: Order
    lateinit var orderTrip: OrderTrip
    private val eventsLiveData = MutableLiveData<ConsumableEvent<Any>>()
    val events = eventsLiveData
    val ticketTagLive = androidx.databinding.ObservableField<Any>()
    val ticketCategoryLive = androidx.databinding.ObservableField<Any>()
    val qrCodeLive = androidx.databinding.ObservableField<Any>()
    /**
     * Starts true, so the header shows loading until the first QR load finishes.
     */
    val isLoading = androidx.databinding.ObservableBoolean(true)

    // observable that depends on isLoading
    val loader = DerivedCondition(
        this,
        arrayOf<androidx.databinding.Observable>(isLoading),
        13
    )

    /**
     * Needs order and orderTrip set and a Bitmap in qrCodeLive; with no QR loaded, the !! throws
     * NullPointerException.
     */
    fun emitGoToQrCode() {
        eventsLiveData.setValue(
            ConsumableEvent(
                GoToQrCode(
                    ModelMappers.resolveLabel(order),
                    qrCodeLive.get()!! as Bitmap,
                    orderTrip.spansMultipleRegions
                )
            )
        )
    }
}
