/*
 * Decides whether the order PDF can be opened locally and posts the matching event to the view
 * model. The path comes from cachedPath or the view model's reader, and the file is then checked
 * on disk. An existing file produces GoToPdf with the order's booking confirmation link. Otherwise
 * OpenPdfSheet is posted when emitOnly is set; if not, PrepareOrderPdfCoroutine is launched on the
 * IO dispatcher, which downloads the file and calls back here with emitOnly true.
 */
package app.order.confirmation

import app.event.ConsumableEvent
import app.files.ExistingPdf
import app.files.MissingPdf
import orderlinks.findLink
import java.io.File
import kotlinx.coroutines.launch

/**
 * Opens order confirmation PDF, if the file exists
 *
 * [emitOnly] determines what to do when the PDF doesn't exist yet
 */
internal class OpenOrderPdfCoroutine(
    private val viewModel: ConfirmationViewModel,
    private val cachedPath: String?,
    private val emitOnly: Boolean,
) {
    suspend operator fun invoke() {
        // Requires viewModel.order to be set first, since it is lateinit.
        val path = cachedPath ?: viewModel.getOrderPdfPath.getPdfPath(viewModel.order.orderUid)
        val pdf = when {
            !path.isNullOrBlank() && File(path).exists() -> ExistingPdf(File(path))

            else -> MissingPdf
        }
        if (pdf is ExistingPdf) {
            // Requires a "booking:confirmation" attachment. Otherwise this
            // throws.
            val bookingConfirmationDeepLink = viewModel.order.findLink("booking:confirmation")?.href!!
            viewModel.mutableEvents.postValue(
                ConsumableEvent(
                    GoToPdf(
                        file = pdf.pdfFile,
                        url = bookingConfirmationDeepLink,
                    ),
                ),
            )
        } else {
            if (emitOnly) {
                viewModel.mutableEvents.postValue(ConsumableEvent(OpenPdfSheet))
            } else {
                viewModel.coroutineScope.launch(viewModel.ioDispatcher) {
                    PrepareOrderPdfCoroutine(
                        viewModel = viewModel,
                    ).invoke()
                }
            }
        }
    }
}
