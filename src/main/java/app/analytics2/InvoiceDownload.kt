package app.analytics2

/** A link to an order's documents (invoice or ticket PDF), opened where it points. */
data class InvoiceDownload(
    val uri: String,
) : DeeplinkAction()
