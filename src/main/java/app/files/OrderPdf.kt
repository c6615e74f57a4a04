package app.files

import java.io.File

/** Whether an order's confirmation PDF is on the device: [ExistingPdf] holds the file. */
sealed class OrderPdf

data class ExistingPdf(val pdfFile: File) : OrderPdf()

object MissingPdf : OrderPdf()
