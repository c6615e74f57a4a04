package app.order.confirmation

/** What went wrong with the order confirmation PDF: the snackbar's retry action gets it back. */
enum class OrderPdfError {
    DOWNLOAD_PDF_ERROR,
}
