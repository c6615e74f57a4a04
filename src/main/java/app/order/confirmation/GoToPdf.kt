package app.order.confirmation

import java.io.File

/**
 * Pairs the local PDF file with the href of the order's confirmation link, the booking
 * confirmation deep link for the same order.
 */
data class GoToPdf(
    val file: File,
    val url: String,
) : Event()
