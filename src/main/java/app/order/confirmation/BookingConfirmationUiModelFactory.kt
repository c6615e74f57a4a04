/*
 * Holds what the order confirmation PDF controller needs, so the screen only supplies a coroutine
 * scope when it creates the controller.
 */
package app.order.confirmation

import app.files.CreateFile
import app.order.notifications.DownloadPdfUseCase
import app.order.notifications.OrderPdfPathReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/** Creates the manage-booking screen's order confirmation (PDF) section's model, running in the given scope. */
class BookingConfirmationUiModelFactory(
    private val getOrderPdfPath: OrderPdfPathReader,
    private val createFile: CreateFile,
    private val downloadOrderConfirmationPdf: DownloadPdfUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Each call builds a new controller tied to the given scope, and all four dependencies are
     * shared by every controller created.
     */
    fun create(scope: CoroutineScope): OrderPdfController =
        OrderPdfController(scope, getOrderPdfPath, createFile, downloadOrderConfirmationPdf, ioDispatcher)
}
