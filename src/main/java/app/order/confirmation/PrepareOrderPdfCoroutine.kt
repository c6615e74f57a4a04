/*
 * Downloads the order PDF while loading is set. It then launches OpenOrderPdfCoroutine with the
 * returned path and emitOnly true, so a file that is still missing shows OpenPdfSheet rather than
 * downloading again.
 */
package app.order.confirmation

import kotlinx.coroutines.launch

/**
 * Downloads the order confirmation PDF, then opens it
 */
internal class PrepareOrderPdfCoroutine(
    private val viewModel: ConfirmationViewModel,
) {
    suspend operator fun invoke() {
        viewModel.loading.set(true)
        val cachedPath = viewModel.downloadOrderConfirmationPdf.downloadBookingPdf(order = viewModel.order)
        viewModel.coroutineScope.launch(viewModel.ioDispatcher) {
            OpenOrderPdfCoroutine(viewModel, cachedPath, true)()
        }
        viewModel.loading.set(false)
    }
}
