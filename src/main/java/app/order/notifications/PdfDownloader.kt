package app.order.notifications

import app.orders.sync.ExtendedReportPipeline

/**
 * Helper wrapper class for the [DownloadPdfUseCase]
 */
class PdfDownloader(
    val remoteOrderStore: ExtendedReportPipeline
) {}
