package app.order.notifications

import app.helpers.BaseModel
import app.core.shared.SharedStateHolder
import app.logging.Logger
import app.orders.model.Order
import java.io.File

class DownloadPdfUseCase(
    private val downloadPdf: PdfDownloader,
    private val updatePdfPath: OrderStoreHolder
) {
    /**
     * Download the booking pdf file
     * @param order The order for which the booking pdf should be downloaded
     * @return null if the download was not successful; otherwise the file path
     */
    suspend fun downloadBookingPdf(order: Order): String? {
        // Get the attachment
        val url = order.attachments.firstOrNull { attachment -> attachment.rel == "booking:confirmation" }?.href 
            ?:
            return null
        
        // Any exception while building the path or downloading is logged and becomes null, so
        // callers only ever see a path or null.
        val path: String? = try {
            val dir = File(downloadPdf.remoteOrderStore.logger.appModule.app.filesDir, "pdfs")
            val fileToWriteTo = BaseModel.buildPdfFile(dir, url)
            val file = SharedStateHolder().apply {
                this.url = url
                destination = fileToWriteTo
                client = downloadPdf.remoteOrderStore.sessionStore
            }.downloadToFile()
            // The path counts as downloaded only if the destination file exists afterwards.
            if (fileToWriteTo.exists())
                file.absolutePath
            else
                null
        } catch (e: Exception) {
            Logger.error(e)
            null
        }

        // The stored pdf path changes only on success; a failed download leaves the previously
        // stored path as it was.
        path?.let { notNullPath ->
            updatePdfPath.localOrderStore.updatePdfPath(notNullPath, order.orderUid)
        }

        return path
    }
}
