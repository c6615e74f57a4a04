package app.order.confirmation

import java.io.File

/**
 * Pairs the local PDF file with the booking confirmation deep link for the same order.
 */
internal data class GoToPdf(
    val file: File,
    val url: String,
) : Event()
