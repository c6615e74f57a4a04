/*
 * Downloads an order's booking confirmation PDF on an IO dispatcher and turns the outcome into
 * either a navigation event carrying the file and the confirmation link href, or a retryable error
 * message. `order` must be assigned before `downloadPdf` is called. The UI observes
 * `navigationEvents`, `errorDialog` and `loading`, and `showInstallReaderMessage` posts a message
 * that has no action.
 */
package app.order.confirmation

import androidx.databinding.ObservableBoolean as BooleanState
import app.dispatch5.TaggedDelegate
import app.files.CreateFile as FileCreator
import app.files.ExistingPdf as ExistingFile
import app.files.MissingPdf as MissingFile
import app.message.MessageWithCta
import app.message.MessageWithoutCta as MessageOnly
import app.message.StringResource
import app.order.notifications.DownloadPdfUseCase
import app.order.notifications.OrderPdfPathReader
import app.orders.model.Order
import app.orders.model.OrderAttachment as OrderLink
import app.resource.ids.StringResources
import app.services.MultiRoleHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import orderlinks.findLink

/**
 * Holds the state for one order's PDF attachment; the download work is launched in the given scope
 * on `ioDispatcher`.
 */
class OrderPdfController(
    private val scope: CoroutineScope,
    private val getOrderPdfPath: OrderPdfPathReader,
    private val createFile: FileCreator,
    private val downloadOrderConfirmationPdf: DownloadPdfUseCase,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Must be set before `downloadPdf` runs, or reading it throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var order: Order
    val navigationEvents = MultiRoleHolder<GoToPdf>(20)
    val errorDialog = TaggedDelegate(17)
    val loading = BooleanState(false)

    fun downloadPdf() {
        scope.launch(ioDispatcher) {
            loading.set(true)
            // A null result sends the lookup below to the stored path.
            val pdfPath = downloadOrderConfirmationPdf.downloadBookingPdf(order)

            scope.launch(ioDispatcher) {
                // Without a downloaded file, fall back to the stored path of the order's PDF
                val path = pdfPath ?: getOrderPdfPath(order.orderUid)

                // `createFile` yields either `ExistingFile` or `MissingFile`, and the `when`
                // handles both.
                when (val result = createFile(path)) {
                    is ExistingFile -> {
                        // The link is looked up by the key "booking:confirmation", and its href is
                        // sent along with the file.
                        val link: OrderLink? = order.findLink("booking:confirmation")
                        navigationEvents.emitValue(GoToPdf(result.pdfFile, link?.href!!))
                    }
                    MissingFile -> {
                        // A retry button is offered, and the message is tagged with
                        // `DOWNLOAD_PDF_ERROR` so the snackbar action can start the download
                        // again.
                        errorDialog.emitSuspend(
                            MessageWithCta(
                                StringResource(StringResources.ticket_update_error),
                                StringResource(StringResources.error_message_retry_button_text),
                                OrderPdfError.DOWNLOAD_PDF_ERROR
                            )
                        )
                    }
                }
            }
            loading.set(false)
        }
    }

    /**
     * Runs on the scope's own context rather than `ioDispatcher`, and offers no action.
     */
    fun showInstallReaderMessage() {
        scope.launch {
            errorDialog.emitSuspend(
                MessageOnly<OrderPdfError>(StringResource(StringResources.pdf_install_reader_message))
            )
        }
    }
}
