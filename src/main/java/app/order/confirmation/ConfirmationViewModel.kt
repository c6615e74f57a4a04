package app.order.confirmation

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ConsumableEvent
import app.files.CreateFile
import app.order.notifications.DownloadPdfUseCase
import app.order.notifications.OrderPdfPathReader
import app.orders.model.Order
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the state for opening the order confirmation PDF
 *
 * Requests downloading the order PDF if needed
 */
class ConfirmationViewModel(
    val getOrderPdfPath: OrderPdfPathReader,
    val createFile: CreateFile,
    val downloadOrderConfirmationPdf: DownloadPdfUseCase,
    val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Both must be assigned before any PDF coroutine runs. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coroutineScope: CoroutineScope
    lateinit var order: Order

    val mutableEvents = MutableLiveData<ConsumableEvent<Event>>()
    /**
     * Observers get a read-only LiveData, and only the coroutines post to mutableEvents.
     */
    val events: LiveData<ConsumableEvent<Event>> = mutableEvents

    /**
     * Set true only around the download in PrepareOrderPdfCoroutine.
     */
    val loading = ObservableBoolean(false)

    /** Whether the confirmation PDF may be downloaded (DerivedCondition kind 18). */
    val downloadEnabled = ObservableBoolean(false)
}
